package jp.co.beltavex.greenmemo.Activity.Constant;

/**
 * <dl>
 * <dt>概要
 * <dd>アクティビティの受け取り定義の定義を行います。
 * </dl>
 *
 */
public interface RequestConstant
{
	/** コースリストから遷移してきた場合 */
	public static final int REQUEST_FROM_COURSE_LIST = 0;
	/** コース名編集画面から遷移してきた場合 */
	public static final int REQUEST_FROM_EDIT_COURSE_NAME = 1;
}
