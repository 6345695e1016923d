package jp.co.beltavex.greenmemo.DB.Schema;

/**
 * HoleDB定義インタフェース
 */
public interface HoleSchema {

	/** テーブル名 */
	public static final String TABLE_NAME = "HOLE";
	
	/** コースID(ID)(int) */
	public static final String COURSE_ID = "COURSE_ID";
	
	/** ホール番号(ID)(int) */
	public static final String HOLE_NUM = "HOLE_NUM";
	
	/** グリーンタイプ(int) */
	public static final String GREEN_TYPE = "GREEN_TYPE";
	
	/** メモ(テキスト) */
	public static final String MEMO = "MEMO";

	/** 日時(テキスト) */
	public static final String DATE = "DATE";
}
