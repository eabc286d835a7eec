/*
 * Abstract command that also acts as a filter, passing result codes that share a bit with its
 * accept mask.
 */
package jp.garsaza.utils.action;

import jp.garsaza.utils.filter.Filter;

/**
 * 応答あり仕様コマンドクラス
 * 応答の種類を設定可能
 *
 *
 */
public abstract class Callbackable<F> implements Command<F>, Filter<Integer> {

    /**
     * Each flag is a distinct power of two, so several can be ORed into one accept mask.
     */
    public static final int RESULT_SUCCESS = 1;	//実行成功
    public static final int RESULT_NOT_SUCCESS = 2;	//実行不成功
    public static final int RESULT_FAIL = 4;	//実行失敗
    public static final int RESULT_NO_EXECUTE = 8;	//未実行

	int accept;

	public Callbackable(){}
	public Callbackable(int accept){
		this.accept = accept;
	}

    @Override
    public boolean accept(Integer arg) {
    	// With accept = SUCCESS|FAIL = 5, an arg of 4 gives 4 > 0, which is true, while an arg of
    	// 2 gives 0, which is false; a mask of 0 from the no-arg constructor accepts nothing.
    	if((arg&this.accept)>0) return true;
    	return false;
    }
}
