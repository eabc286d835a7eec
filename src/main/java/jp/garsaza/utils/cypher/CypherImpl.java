package jp.garsaza.utils.cypher;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 暗号解読クラス
 *
 */
public class CypherImpl implements Cypher {
	private String algorighm = "RSA";

	/**
	 * 暗号解読処理
	 */
	@Override
	public void decrypt() {

	}

	/**
	 * 暗号化処理
	 */
	@Override
	public void encrypt() {

	}

	/**
	 * Generates a key pair, prints the public key and the encrypted password as hex, and checks
	 * that decryption runs; returns null if any step throws.
	 */
	public KeyPair exec(char[] passwd) {
		try {
			KeyPair keyPair = getKeyPair();
			PrivateKey privateKey = keyPair.getPrivate();
			PublicKey publicKey = keyPair.getPublic();
			System.out.println("Public Key:" + byte2String(publicKey.getEncoded()));

			// The chars become UTF-8 bytes, so a non-ASCII character takes several bytes.
			byte[] bpasswd = new String(passwd).getBytes("UTF-8");

			byte[] enc = encrypt(bpasswd, publicKey);
			System.out.println("Encrypt:" + byte2String(enc));

			// 復号できることを確認する
			decrypt(enc,privateKey);

			return keyPair;

		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * 鍵ペアの生成
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public KeyPair getKeyPair() throws NoSuchAlgorithmException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance(getAlgorighm());
		SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
		// 2048 is the RSA modulus size in bits.
		generator.initialize(2048, random);
		return generator.generateKeyPair();

	}

	/**
	 * 公開鍵による暗号化
	 * @param source
	 * @param publicKey
	 * @return
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public byte[] encrypt(byte[] source, PublicKey publicKey)
		throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {

		Cipher cipher = Cipher.getInstance(getAlgorighm());
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// A single doFinal with RSA handles one block, so source must be shorter than the key's
		// modulus or this throws.
		return cipher.doFinal(source);

	}

	/**
	 * 秘密鍵による復号
	 * @param source
	 * @param privateKey
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public byte[] decrypt(byte[] source, PrivateKey privateKey)
		throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

		Cipher cipher = Cipher.getInstance(getAlgorighm());
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return cipher.doFinal(source);

	}

	String getAlgorighm() {
		return algorighm;
	}

	public String byte2String(byte[] bs) {
		StringBuffer buf = new StringBuffer(bs.length*2);
		for (int i = 0; i < bs.length; i++) {
			// Shifting and masking give the high and low nibble without sign extension: (byte)0xF1
			// gives f, then 1.
			buf.append(Integer.toHexString((bs[i] >> 4) & 0xf));
			buf.append(Integer.toHexString(bs[i] & 0xf));
		}
		return buf.toString();
    }

	/**
	 * 秘密鍵をファイルに保存する
	 * @param key
	 * @param file
	 * @throws IOException where the file cannot be written
	 */
	public void savePrivateKey(PrivateKey key, String file) throws IOException {
		saveBinary(key.getEncoded(), file);

	}

	/**
	 * 公開鍵をファイルに保存する
	 * @param key
	 * @param file
	 * @throws IOException where the file cannot be written
	 */
	public void savePublicKey(PublicKey key, String file) throws IOException {
		saveBinary(key.getEncoded(), file);

	}

	/**
	 * 秘密鍵をファイルから読み込む
	 * @param file
	 * @return
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 * @throws FileNotFoundException where there is no such file
	 */
	public PrivateKey loadPrivateKey(String file)
		throws InvalidKeySpecException, NoSuchAlgorithmException, FileNotFoundException {

		return createPrivateKey(loadBinary(file));

	}

	/**
	 * 秘密鍵キーを生成する
	 * @param bs
	 * @return
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 */
	public PrivateKey createPrivateKey(byte[] bs)
		throws InvalidKeySpecException, NoSuchAlgorithmException {

		KeyFactory keyFactory = KeyFactory.getInstance(getAlgorighm());
		// Expects the PKCS#8 form that PrivateKey.getEncoded produces, as written by
		// savePrivateKey.
		EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bs);
		return keyFactory.generatePrivate(keySpec);

	}

	/**
	 * 公開鍵ファイルから読み込む
	 * @param file
	 * @return
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 * @throws FileNotFoundException where there is no such file
	 */
	public PublicKey loadPublicKey(String file)
		throws InvalidKeySpecException, NoSuchAlgorithmException, FileNotFoundException {

		return createPublicKey(loadBinary(file));

	}

	/**
	 * 公開鍵を生成する
	 * @param bs
	 * @return
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 */
	public PublicKey createPublicKey(byte[] bs)
		throws InvalidKeySpecException, NoSuchAlgorithmException {

		KeyFactory keyFactory = KeyFactory.getInstance(getAlgorighm());
		// Expects the X.509 form that PublicKey.getEncoded produces, as written by savePublicKey.
		EncodedKeySpec keySpec = new X509EncodedKeySpec(bs);
		return keyFactory.generatePublic(keySpec);

	}

	/**
	 * バイナリ形式でファイルに保存する
	 * @param bs
	 * @param file
	 * @throws IOException where the file cannot be written
	 */
	public void saveBinary(byte[] bs, String file) throws IOException {
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(bs);

		} finally {
			fos.close();
		}

	}

	/**
	 * バイナリファイルの読み込み
	 * @param file
	 * @return
	 * @throws FileNotFoundException where there is no such file
	 */
	public byte[] loadBinary(String file) throws FileNotFoundException {
		FileInputStream fis = null;
		byte[] bs = null;
		try {
			fis = new FileInputStream(file);
			bs = loadBinary(fis);

		} finally {
			if (fis != null) {
				try {
					fis.close();

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bs;

	}

	/**
	 * バイナリファイルの読み込み
	 * @param is
	 * @return
	 */
	public byte[] loadBinary(InputStream is) {
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			byte[] bs = new byte[1024];
			int len;
			// Reads in chunks of up to 1024 bytes until the end of the stream; the stream itself
			// is left open for the caller.
			while ((len = is.read(bs)) != -1) {
				baos.write(bs, 0, len);
			}
			baos.flush();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;

		} catch (IOException e) {
			e.printStackTrace();
			return null;

		} finally {
			if (baos != null) {
				try {
					baos.close();

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Closing a ByteArrayOutputStream has no effect, so its bytes are still available here.
		return baos.toByteArray();

	}

	/**
	 * 16進数の文字列に変換する
	 * @param bs
	 * @return
	 */
	public String toString(byte[] bs) {
		if (bs == null) {
			return null;

		} else {
			StringBuffer buf = new StringBuffer(bs.length * 2);
			for (byte b : bs) {
				// Masking turns a negative byte into the range 0 to 255, so -1 becomes 255.
				int bt = b & 0x0ff;
				// Pads each byte to two digits: 0x0A becomes 0a and 0xFF becomes ff.
				if (bt < 0x10) {
					buf.append("0");
				}
				System.out.println(b + " " + bt);
				String hex = Integer.toHexString(bt);
				buf.append(hex);
				System.out.println("hex:" + hex + " hex2:" + Integer.toHexString(b));
			}

			return buf.toString();
		}
	}

	/**
	 * 16進数の文字列からバイナリに戻す
	 * @param string
	 * @return
	 */
	public byte[] toByte(String string) {
		if (string == null) {
			return null;

		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Takes two hex digits per byte, so the length must be even, or the last substring
			// throws; 0aff gives {0x0a, (byte)0xff}.
			for (int i = 0; i < string.length(); i += 2) {
				int b = Integer.parseInt(string.substring(i, (i + 2)), 16);
		    	baos.write(b);
		    }

			return baos.toByteArray();
	     }
	 }

}
