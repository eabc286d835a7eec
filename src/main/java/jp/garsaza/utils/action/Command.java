package jp.garsaza.utils.action;

/**
 * コマンドクラス
 *
 * @param <F> the type the command works on
 */
public interface Command<F> {
}
