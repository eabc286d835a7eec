package jp.garsaza.utils.cypher;

/**
 * 暗号化・復号
 */
public interface Cypher {

	/**
	 * 暗号化処理
	 */
	void encrypt();

	/**
	 * 暗号解読処理
	 */
	void decrypt();
}
