/*
 * Result codes an activity returns to its caller, offset from RESULT_FIRST_USER so none clashes
 * with the platform's OK or cancelled codes.
 */
package jp.co.beltavex.greenmemo.Activity.Constant;

import android.app.Activity;

/**
 * <dl>
 * <dt>概要
 * <dd>アクティビティの結果コードの定義を行います。
 * </dl>
 *
 */
public interface ResultConstant
{
    public static final int RESULT_BACK_ONE = Activity.RESULT_FIRST_USER;
    public static final int RESULT_BACK_TO_LIST = Activity.RESULT_FIRST_USER + 1;
    public static final int RESULT_FINISH = Activity.RESULT_FIRST_USER + 2;
}
