/*
 * Manages the SQLite database "GREENDATA", which holds courses, the holes of each course and the
 * lines of each hole, through one shared helper. getInstance creates the helper lazily. Android's
 * SQLiteOpenHelper calls onCreate when the database file does not yet exist, and onUpgrade when
 * DATABASE_VERSION is above the stored version. Both methods run their SQL inside one transaction,
 * so an error leaves no partial set of tables. Upgrading drops every table and rebuilds it empty,
 * so all stored data is lost.
 */
package jp.co.beltavex.greenmemo.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DB操作用クラス
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // DB名
    private static final String DATABASE_NAME = "GREENDATA";
    // バージョン
    private static final int DATABASE_VERSION = 1;

    // テーブル削除
    private static final String DROP_LINE_TABLE_SQL = "DROP TABLE IF EXISTS LINE";
    private static final String DROP_HOLE_TABLE_SQL = "DROP TABLE IF EXISTS HOLE";
    private static final String DROP_COURSE_TABLE_SQL = "DROP TABLE IF EXISTS COURSE";

    // ★テーブル作成★
    /**
     *  LINEテーブル作成SQL
     *  LINE(COURSE_ID,HOLE_NUM,LINE_ID,LINE_TYPE,START_POS_R,START_POS_THETA,END_POS_R,END_POS_THETA,DATE) */
    private static final String CREATE_LINE_TABLE_SQL
            = "CREATE TABLE LINE("
            + "COURSE_ID INTEGER NOT NULL,"
            + "HOLE_NUM INTEGER NOT NULL,"
            + "LINE_ID INTEGER NOT NULL,"
            + "LINE_TYPE INTEGER NOT NULL,"
            + "START_POS_R REAL NOT NULL,"
            + "START_POS_THETA REAL NOT NULL,"
            + "END_POS_R REAL NOT NULL,"
            + "END_POS_THETA REAL NOT NULL,"
            + "DATE TEXT NOT NULL, "
            + "PRIMARY KEY (COURSE_ID,HOLE_NUM,LINE_ID,LINE_TYPE))";

    /**
     * HOLEテーブル作成SQL
     * HOLE(COURSE_ID,HOLE_NUM,GREEN_TYPE,MEMO,DATE) */
    private static final String CREATE_HOLE_TABLE_SQL
            = "CREATE TABLE HOLE("
            + "COURSE_ID INTEGER NOT NULL,"
            + "HOLE_NUM INTEGER NOT NULL,"
            + "GREEN_TYPE INTEGER NOT NULL,"
            + "MEMO TEXT NOT NULL,"
            + "DATE TEXT NOT NULL, "
            + "PRIMARY KEY (COURSE_ID,HOLE_NUM))";

    /**
     * COURSEテーブル作成SQL
     * COURSE(COURSE_ID,COURSE_NAME,COURSE_TYPE,DATE) */
    private static final String CREATE_COURSE_TABLE_SQL
            = "CREATE TABLE COURSE("
            + "COURSE_ID INTEGER NOT NULL,"
            + "COURSE_NAME TEXT NOT NULL,"
            + "COURSE_TYPE INTEGER NOT NULL,"
            + "DATE TEXT NOT NULL, "
            + "PRIMARY KEY (COURSE_ID))";

    /**
     * One helper shared by every caller; it is set on the first getInstance call and is never
     * reset here.
     */
    private static DatabaseHelper dbHelper = null;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * DBHelperインスタンスを取得
     * @param context アプリコンテキスト
     * @return DBHelperインスタンス
     */
    public static DatabaseHelper getInstance(Context context) {
        // Only the first caller's context is used, and any context passed on later calls is
        // ignored.
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(context);
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        try
        {
            //各テーブル作成
            db.execSQL(CREATE_COURSE_TABLE_SQL);
            db.execSQL(CREATE_HOLE_TABLE_SQL);
            db.execSQL(CREATE_LINE_TABLE_SQL);

            // Without this mark, endTransaction rolls back, so a failing execSQL undoes the tables
            // already created in this call.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For example, raising DATABASE_VERSION from 1 to 2 passes this check and rebuilds every
        // table empty.
        if (oldVersion < newVersion) {
            db.beginTransaction();
            try
            {
                //一旦テーブルを全て削除
                db.execSQL(DROP_LINE_TABLE_SQL);
                // The drops must come first, because the CREATE statements lack IF NOT EXISTS and
                // fail on a table that already exists.
                db.execSQL(DROP_HOLE_TABLE_SQL);
                db.execSQL(DROP_COURSE_TABLE_SQL);

                //その後各テーブル再作成
                db.execSQL(CREATE_COURSE_TABLE_SQL);
                db.execSQL(CREATE_HOLE_TABLE_SQL);
                db.execSQL(CREATE_LINE_TABLE_SQL);

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
