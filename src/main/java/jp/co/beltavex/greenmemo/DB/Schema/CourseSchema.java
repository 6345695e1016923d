package jp.co.beltavex.greenmemo.DB.Schema;

/**
 * CourseDB定義インタフェース
 */
public interface CourseSchema {

	/** テーブル名 */
	public static final String TABLE_NAME = "COURSE";
	
	/** コースID(ID)(int) */
	public static final String COURSE_ID = "COURSE_ID";
	
	/** コース名(テキスト) */
	public static final String COURSE_NAME = "COURSE_NAME";
	
	/** コースタイプ(int) */
	public static final String COURSE_TYPE = "COURSE_TYPE";
	
	/** 日時(テキスト) */
	public static final String DATE = "DATE";
}
