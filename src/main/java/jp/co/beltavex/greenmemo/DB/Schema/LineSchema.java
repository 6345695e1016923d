package jp.co.beltavex.greenmemo.DB.Schema;

/**
 * LineDB定義インタフェース
 */
public interface LineSchema {

	/** テーブル名 */
	public static final String TABLE_NAME = "LINE";
	
	/** コースID(ID)(int) */
	public static final String COURSE_ID = "COURSE_ID";
	
	/** ホール番号(ID)(int) */
	public static final String HOLE_NUM = "HOLE_NUM";
	
	/** ライン番号(ID)(int) */
	public static final String LINE_ID = "LINE_ID";
	
	/** ラインタイプ(int) */
	public static final String LINE_TYPE = "LINE_TYPE";
	
	/** 始点r */
	public static final String START_POS_R = "START_POS_R";

	/** 始点θ */
	public static final String START_POS_THETA = "START_POS_THETA";

	/** 終点r */
	public static final String END_POS_R = "END_POS_R";

	/** 終点θ */
	public static final String END_POS_THETA = "END_POS_THETA";

	/** 日時(テキスト) */
	public static final String DATE = "DATE";

}
