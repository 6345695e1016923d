/*
 * Stores and loads courses, their holes and the lines drawn on each hole in three SQLite tables:
 * COURSE keyed by COURSE_ID, HOLE by (COURSE_ID, HOLE_NUM) and LINE by (COURSE_ID, HOLE_NUM,
 * LINE_ID). Every public method opens the database through the one static helper, runs a query or
 * compiled statements, and in finally closes the cursor or statements and then the database.
 * Writes run inside a transaction that is marked successful only after every statement has
 * executed. closeDb ends that transaction, so an exception partway through rolls back the whole
 * call. Each write stamps DATE with the local time from getDate.
 */
package jp.co.beltavex.greenmemo.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Calendar;

import jp.co.beltavex.greenmemo.Data.Course;
import jp.co.beltavex.greenmemo.Data.Hole;
import jp.co.beltavex.greenmemo.Data.Line;

public class GreenDao {
	/**
	 * Reused by getDate, which overwrites its time on each call, so concurrent getDate calls on
	 * one instance share and race on this object.
	 */
	private final Calendar calender = Calendar.getInstance();
	/**
	 * Static, so every GreenDao shares one helper; it is set by the first constructor call only.
	 */
	private static DatabaseHelper dbHelper;
	public GreenDao(Context context)
	{
		// A later instance's context is ignored once the helper exists.
		if ( null == dbHelper )
		{
			dbHelper = DatabaseHelper.getInstance(context);
		}
	}
	/**
	 * Gives the current local time as "yyyy-MM-dd HH:mm:ss", with each field zero-padded so stored
	 * DATE strings sort in time order as text. Calendar.MONTH is zero-based, hence the +1, so
	 * month index 2 is written as 03. HOUR_OF_DAY gives a 0 to 23 hour.
	 */
	private String getDate()
	{
        // The time of this call, not of the DAO's construction.
        calender.setTimeInMillis(System.currentTimeMillis());
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", 
        calender.get(Calendar.YEAR), calender.get(Calendar.MONTH) + 1, calender.get(Calendar.DAY_OF_MONTH),
        calender.get(Calendar.HOUR_OF_DAY), calender.get(Calendar.MINUTE), calender.get(Calendar.SECOND));
	}
	/**
	 * Tolerates null so finally blocks can call it even when compileStatement was never reached or
	 * failed.
	 */
	private void disposeStatement(SQLiteStatement sql)
	{
		if( null != sql )
		{
			sql.clearBindings();
			sql.close();
		}
	}
	private void closeCursor(Cursor cursor)
	{
		if ( null != cursor && !cursor.isClosed() )
		{
			cursor.close();
		}
	}
	/**
	 * endTransaction commits only if setTransactionSuccessful ran first; otherwise it rolls back,
	 * which is how failed writes are undone. Read paths never begin a transaction, so for them
	 * this only closes the database.
	 */
	private void closeDb(SQLiteDatabase db)
	{
		if ( null != db )
		{
			if ( db.inTransaction() )
			{
				db.endTransaction();
			}
			if ( db.isOpen() )
			{
				db.close();
			}
		}
	}

	// コースデータ操作
	public int findFreeCourseId()
	{
		// Kept as the result if the cursor yields no row.
		int freeCourseId = 1;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{
			db = dbHelper.getReadableDatabase();
			// Candidate ids are 1 plus every existing id plus one. The outer join keeps only
			// candidates with no matching COURSE row, and MIN picks the smallest gap. With ids 1,
			// 2 and 4, the candidates are 1, 2, 3 and 5, the free ones are 3 and 5, and the result
			// is 3. With an empty table the only candidate is 1. One more than the largest id is
			// never taken, so a free id always exists.
			cursor = db.rawQuery(
					"SELECT MIN(NEXT.COURSE_ID) COURSE_ID FROM (SELECT 1 COURSE_ID UNION SELECT COURSE_ID + 1 COURSE_ID FROM COURSE) NEXT "
					+ "LEFT OUTER JOIN COURSE NOW ON NEXT.COURSE_ID = NOW.COURSE_ID "
					+ "WHERE NOW.COURSE_ID IS NULL",
            null);
			if ( cursor.moveToNext() ){ freeCourseId = cursor.getInt(cursor.getColumnIndex("COURSE_ID")); }
		} finally {
			closeCursor(cursor);
			closeDb(db);
		}
		return freeCourseId;
	}
	public ArrayList<Course> findAllCourse()
	{
		ArrayList<Course> courseList = new ArrayList<Course>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{
			db = dbHelper.getReadableDatabase();
			// Rows come back in ascending COURSE_ID order; an empty table gives an empty list, not
			// null.
			cursor = db.rawQuery("SELECT COURSE_ID,COURSE_NAME,COURSE_TYPE,DATE FROM COURSE ORDER BY COURSE_ID ASC", null);
			while(cursor.moveToNext()){
				Course course = new Course();
				course.setCourseId(cursor.getInt(cursor.getColumnIndex("COURSE_ID")));
				course.setCourseName(cursor.getString(cursor.getColumnIndex("COURSE_NAME")));
				// COURSE_TYPE is stored as an integer and turned back into the enum through
				// Course.CourseType.valueOf(int), the inverse of the getIntValue used on writes.
				course.setCourseType(Course.CourseType.valueOf(cursor.getInt(cursor.getColumnIndex("COURSE_TYPE"))));
				course.setDate(cursor.getString(cursor.getColumnIndex("DATE")));
				courseList.add(course);
			}
		}finally{
			closeCursor(cursor);
			closeDb(db);
		}
		return courseList;
	}
	/**
	 * Returns null when no course has this id.
	 */
	public Course findCourseById(int courseId)
	{
		Course findCourse = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery("SELECT COURSE_ID,COURSE_NAME,COURSE_TYPE,DATE FROM COURSE WHERE COURSE_ID = ?", new String[]{ String.valueOf(courseId) });
			if ( cursor.moveToNext() ){
				findCourse = new Course();
				findCourse.setCourseId(cursor.getInt(cursor.getColumnIndex("COURSE_ID")));
				findCourse.setCourseName(cursor.getString(cursor.getColumnIndex("COURSE_NAME")));
				findCourse.setCourseType(Course.CourseType.valueOf(cursor.getInt(cursor.getColumnIndex("COURSE_TYPE"))));
				findCourse.setDate(cursor.getString(cursor.getColumnIndex("DATE")));
			}
		}finally{
			closeCursor(cursor);
			closeDb(db);
		}
		return findCourse;
	}
	/**
	 * Acts as insert-or-replace: any row with the same COURSE_ID is deleted and a new one is
	 * inserted, both in one transaction. A failure in either step therefore leaves the old row in
	 * place. DATE is set to the time of this call.
	 */
	public void insertCourse(Course course)
	{
		SQLiteDatabase db = null;
		SQLiteStatement deleteSql = null;
		SQLiteStatement insertSql = null;
		try{
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			deleteSql = db.compileStatement("DELETE FROM COURSE WHERE COURSE_ID = ?;");
			deleteSql.bindLong(1, course.getCourseId());

			insertSql = db.compileStatement("INSERT INTO COURSE(COURSE_ID,COURSE_NAME,COURSE_TYPE,DATE) VALUES(?, ?, ?, ?);");
		    insertSql.bindLong(1, course.getCourseId());
		    insertSql.bindString(2, course.getCourseName());
			insertSql.bindLong(3, course.getCourseType().getIntValue());
		    insertSql.bindString(4, this.getDate());

		    // The delete must run before the insert, or the insert would meet the existing row's
		    // id.
		    deleteSql.execute();
		    insertSql.execute();

			db.setTransactionSuccessful();
		}finally{
			disposeStatement(insertSql);
			disposeStatement(deleteSql);
			closeDb(db);
		}
	}
	/**
	 * Changes only an existing row; if no row has this COURSE_ID, nothing is written and nothing
	 * is inserted.
	 */
	public void updateCourse(Course course)
	{
		SQLiteDatabase db = null;
		SQLiteStatement updateSql = null;
		try{
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			updateSql = db.compileStatement("UPDATE COURSE SET COURSE_NAME = ?, COURSE_TYPE = ?, DATE = ? WHERE COURSE_ID = ?;");
			updateSql.bindString(1, course.getCourseName());
			updateSql.bindLong(2, course.getCourseType().getIntValue());
			updateSql.bindString(3, this.getDate());
			updateSql.bindLong(4, course.getCourseId());

			updateSql.execute();

			db.setTransactionSuccessful();
		}finally{
			disposeStatement(updateSql);
			closeDb(db);
		}
	}
	/**
	 * Removes only the COURSE row; the HOLE and LINE rows for the course stay until
	 * deleteHolesInCourse and deleteLinesInCourse are called.
	 */
	public void deleteCourse(int courseId)
	{
		SQLiteDatabase db = null;
		SQLiteStatement deleteSql = null;
		try{
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			deleteSql = db.compileStatement("DELETE FROM COURSE WHERE COURSE_ID = ?;");
			deleteSql.bindLong(1, courseId);

			deleteSql.execute();

			db.setTransactionSuccessful();
		}finally{
			disposeStatement(deleteSql);
			closeDb(db);
		}
	}

	// ホールデータ操作
	public ArrayList<Hole> findAllHole(int courseId)
	{
		ArrayList<Hole> holeList = new ArrayList<Hole>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{
			db = dbHelper.getReadableDatabase();
			// Holes of one course in ascending HOLE_NUM order; an unknown course gives an empty
			// list.
			cursor = db.rawQuery("SELECT COURSE_ID,HOLE_NUM,GREEN_TYPE,MEMO,DATE FROM HOLE WHERE COURSE_ID = ? ORDER BY HOLE_NUM ASC", new String[]{String.valueOf(courseId)});
			while(cursor.moveToNext()){
				Hole hole = new Hole();
				hole.setCourseId(cursor.getInt(cursor.getColumnIndex("COURSE_ID")));
				hole.setHoleNum(cursor.getInt(cursor.getColumnIndex("HOLE_NUM")));
				hole.setGreenType(Hole.GreenType.valueOf(cursor.getInt(cursor.getColumnIndex("GREEN_TYPE"))));
				hole.setMemo(cursor.getString(cursor.getColumnIndex("MEMO")));
				hole.setDate(cursor.getString(cursor.getColumnIndex("DATE")));
				holeList.add(hole);
			}
		}finally{
			closeCursor(cursor);
			closeDb(db);
		}
		return holeList;
	}
	/**
	 * Returns null when the (course, hole) pair has no row.
	 */
	public Hole findHoleById(int courseId, int holeNum)
	{
		Hole findHole = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery("SELECT COURSE_ID,HOLE_NUM,GREEN_TYPE,MEMO,DATE FROM HOLE WHERE COURSE_ID = ? AND HOLE_NUM = ?",
					new String[]{String.valueOf(courseId), String.valueOf(holeNum)});
			if ( cursor.moveToNext() ){
				findHole = new Hole();
				findHole.setCourseId(cursor.getInt(cursor.getColumnIndex("COURSE_ID")));
				findHole.setHoleNum(cursor.getInt(cursor.getColumnIndex("HOLE_NUM")));
				findHole.setGreenType(Hole.GreenType.valueOf(cursor.getInt(cursor.getColumnIndex("GREEN_TYPE"))));
				findHole.setMemo(cursor.getString(cursor.getColumnIndex("MEMO")));
				findHole.setDate(cursor.getString(cursor.getColumnIndex("DATE")));
			}
		}finally{
			closeCursor(cursor);
			closeDb(db);
		}
		return findHole;
	}
	/**
	 * Insert-or-replace keyed by (COURSE_ID, HOLE_NUM), built the same way as insertCourse; the
	 * delete runs first inside the one transaction.
	 */
	public void insertHole(Hole hole)
	{
		SQLiteDatabase db = null;
		SQLiteStatement deleteSql = null;
		SQLiteStatement insertSql = null;
		try{
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			deleteSql = db.compileStatement("DELETE FROM HOLE WHERE COURSE_ID = ? AND HOLE_NUM = ?;");
			deleteSql.bindLong(1, hole.getCourseId());
			deleteSql.bindLong(2, hole.getHoleNum());

			insertSql = db.compileStatement("INSERT INTO HOLE(COURSE_ID, HOLE_NUM, GREEN_TYPE, MEMO, DATE) VALUES(?, ?, ?, ?, ?);");
		    insertSql.bindLong  (1, hole.getCourseId());
		    insertSql.bindLong  (2, hole.getHoleNum());
		    insertSql.bindLong  (3, hole.getGreenType().getIntValue());
		    insertSql.bindString(4, hole.getMemo());
		    insertSql.bindString(5, this.getDate());

		    deleteSql.execute();
		    insertSql.execute();

			db.setTransactionSuccessful();
		}finally{
			disposeStatement(deleteSql);
			disposeStatement(insertSql);
			closeDb(db);
		}
	}
	/**
	 * Updates GREEN_TYPE, MEMO and DATE for an existing hole; the key columns are used only in the
	 * WHERE clause, so a missing row leaves the table unchanged.
	 */
	public void updateHole(Hole hole)
	{
		SQLiteDatabase db = null;
		SQLiteStatement updateSql = null;
		try{
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			updateSql = db.compileStatement("UPDATE HOLE SET GREEN_TYPE = ?, MEMO = ?, DATE = ? WHERE COURSE_ID = ? AND HOLE_NUM = ?;");
			updateSql.bindLong  (1, hole.getGreenType().getIntValue());
			updateSql.bindString(2, hole.getMemo());
			updateSql.bindString(3, this.getDate());
			updateSql.bindLong  (4, hole.getCourseId());
			updateSql.bindLong  (5, hole.getHoleNum());

			updateSql.execute();

			db.setTransactionSuccessful();
		}finally{
			disposeStatement(updateSql);
			closeDb(db);
		}
	}
	public void deleteHole(int courseId, int holeNum)
	{
		SQLiteDatabase db = null;
		SQLiteStatement deleteSql = null;
		try{
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			deleteSql = db.compileStatement("DELETE FROM HOLE WHERE COURSE_ID = ? AND HOLE_NUM = ?;");
			deleteSql.bindLong(1, courseId);
			deleteSql.bindLong(2, holeNum);

			deleteSql.execute();

			db.setTransactionSuccessful();
		}finally{
			disposeStatement(deleteSql);
			closeDb(db);
		}
	}
	/**
	 * Removes every hole row of the course in one statement, whatever their numbers; LINE rows are
	 * left untouched.
	 */
	public void deleteHolesInCourse(int courseId)
	{
		SQLiteDatabase db = null;
		SQLiteStatement deleteSql = null;
		try{
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			deleteSql = db.compileStatement("DELETE FROM HOLE WHERE COURSE_ID = ?;");
			deleteSql.bindLong(1, courseId);

			deleteSql.execute();

			db.setTransactionSuccessful();
		}finally{
			disposeStatement(deleteSql);
			closeDb(db);
		}
	}

	// ラインデータ操作
	public ArrayList<Line> findAllLine(int courseId, int holeNum)
	{
		ArrayList<Line> lineList = new ArrayList<Line>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{
			db = dbHelper.getReadableDatabase();
			// Lines are ordered by the stored integer of LINE_TYPE, highest first, and within one
			// type by ascending LINE_ID. The integer order is the one getIntValue writes, not the
			// enum's declaration order.
			cursor = db.rawQuery(
					"SELECT COURSE_ID,HOLE_NUM,LINE_ID,LINE_TYPE,START_POS_R,START_POS_THETA,END_POS_R,END_POS_THETA,DATE "
							+ "FROM LINE WHERE COURSE_ID = ? AND HOLE_NUM = ? ORDER BY LINE_TYPE DESC,LINE_ID ASC",
                    new String[]{String.valueOf(courseId), String.valueOf(holeNum)});
			while(cursor.moveToNext()){
				Line line = new Line();
				line.setCourseId(cursor.getInt(cursor.getColumnIndex("COURSE_ID")));
				line.setHoleNum(cursor.getInt(cursor.getColumnIndex("HOLE_NUM")));
				line.setLineId(cursor.getInt(cursor.getColumnIndex("LINE_ID")));
				line.setLineType(Line.LineType.valueOf(cursor.getInt(cursor.getColumnIndex("LINE_TYPE"))));
				// Each endpoint is stored as a polar pair (r, theta). It is written with
				// bindDouble and read back with getFloat, so values come back at float precision.
				line.setStartPosByRTheta(cursor.getFloat(cursor.getColumnIndex("START_POS_R")), cursor.getFloat(cursor.getColumnIndex("START_POS_THETA")));
				line.setEndPosByRTheta(cursor.getFloat(cursor.getColumnIndex("END_POS_R")), cursor.getFloat(cursor.getColumnIndex("END_POS_THETA")));
				line.setDate(cursor.getString(cursor.getColumnIndex("DATE")));
				lineList.add(line);
			}
		}finally{
			closeCursor(cursor);
			closeDb(db);
		}
		return lineList;
	}
	/**
	 * Returns null when no line matches all three key parts.
	 */
	public Line findLineById(int courseId, int holeNum, int lineId)
	{
		Line findLine = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery("SELECT COURSE_ID,HOLE_NUM,LINE_ID,LINE_TYPE,START_POS_R,START_POS_THETA,END_POS_R,END_POS_THETA,DATE FROM LINE WHERE COURSE_ID = ? AND HOLE_NUM = ? AND LINE_ID = ?",
					new String[]{String.valueOf(courseId), String.valueOf(holeNum), String.valueOf(lineId)});
			if ( cursor.moveToNext() ){
				findLine = new Line();
				findLine.setCourseId(cursor.getInt(cursor.getColumnIndex("COURSE_ID")));
				findLine.setHoleNum(cursor.getInt(cursor.getColumnIndex("HOLE_NUM")));
				findLine.setLineId(cursor.getInt(cursor.getColumnIndex("LINE_ID")));
				findLine.setLineType(Line.LineType.valueOf(cursor.getInt(cursor.getColumnIndex("LINE_TYPE"))));
				findLine.setStartPosByRTheta(cursor.getFloat(cursor.getColumnIndex("START_POS_R")), cursor.getFloat(cursor.getColumnIndex("START_POS_THETA")));
				findLine.setEndPosByRTheta(cursor.getFloat(cursor.getColumnIndex("END_POS_R")), cursor.getFloat(cursor.getColumnIndex("END_POS_THETA")));
				findLine.setDate(cursor.getString(cursor.getColumnIndex("DATE")));
			}
		}finally{
			closeCursor(cursor);
			closeDb(db);
		}
		return findLine;
	}
	/**
	 * Insert-or-replace of one line keyed by (COURSE_ID, HOLE_NUM, LINE_ID); the delete runs
	 * first, both in one transaction.
	 */
	public void insertLine(Line line)
	{
		SQLiteDatabase db = null;
		SQLiteStatement deleteSql = null;
		SQLiteStatement insertSql = null;
		try{
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			deleteSql = db.compileStatement("DELETE FROM LINE WHERE COURSE_ID = ? AND HOLE_NUM = ? AND LINE_ID = ?;");
			deleteSql.bindLong(1, line.getCourseId());
			deleteSql.bindLong(2, line.getHoleNum());
			deleteSql.bindLong(3, line.getLineId());

			insertSql = db.compileStatement("INSERT INTO LINE(COURSE_ID, HOLE_NUM, LINE_ID, LINE_TYPE, START_POS_R, START_POS_THETA, END_POS_R, END_POS_THETA, DATE) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?);");
			insertSql.bindLong  (1, line.getCourseId());
			insertSql.bindLong  (2, line.getHoleNum());
			insertSql.bindLong  (3, line.getLineId());
			insertSql.bindLong  (4, line.getLineType().getIntValue());
			insertSql.bindDouble(5, line.getStartPosR());
			insertSql.bindDouble(6, line.getStartPosTheta());
			insertSql.bindDouble(7, line.getEndPosR());
			insertSql.bindDouble(8, line.getEndPosTheta());
			insertSql.bindString(9, this.getDate());

		    deleteSql.execute();
		    insertSql.execute();

			db.setTransactionSuccessful();
		}finally{
			disposeStatement(deleteSql);
			disposeStatement(insertSql);
			closeDb(db);
		}
	}
	/**
	 * Replaces the whole set of lines for one hole. It deletes every existing line of the hole and
	 * then inserts each list element, all in one transaction, so on failure the old set survives.
	 * Course and hole always come from the parameters, not from each Line. LINE_ID comes from each
	 * Line, so two elements with the same id make the insert fail and roll everything back. An
	 * empty list just clears the hole.
	 */
	public void insertLines(int courseId, int holeNum, ArrayList<Line> lineList)
	{
		SQLiteDatabase db = null;
		SQLiteStatement deleteSql = null;
		SQLiteStatement insertSql = null;
		try{
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			deleteSql = db.compileStatement("DELETE FROM LINE WHERE COURSE_ID = ? AND HOLE_NUM = ?;");
			deleteSql.bindLong(1, courseId);
			deleteSql.bindLong(2, holeNum);

			insertSql = db.compileStatement("INSERT INTO LINE(COURSE_ID, HOLE_NUM, LINE_ID, LINE_TYPE, START_POS_R, START_POS_THETA, END_POS_R, END_POS_THETA, DATE) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?);");

		    // The delete must come before the loop, or new lines would clash with the old rows'
		    // keys.
		    deleteSql.execute();
		    for( Line line : lineList )
		    {
				// One compiled statement is reused; all nine parameters are rebound on every pass,
				// so no value carries over from the previous line.
				insertSql.bindLong  (1, courseId);
				insertSql.bindLong  (2, holeNum);
				insertSql.bindLong  (3, line.getLineId());
				insertSql.bindLong  (4, line.getLineType().getIntValue());
				insertSql.bindDouble(5, line.getStartPosR());
				insertSql.bindDouble(6, line.getStartPosTheta());
				insertSql.bindDouble(7, line.getEndPosR());
				insertSql.bindDouble(8, line.getEndPosTheta());
				// getDate is called for each line, so lines saved in one call can carry DATE
				// values a second or more apart.
				insertSql.bindString(9, this.getDate());

			    insertSql.execute();
		    }

			db.setTransactionSuccessful();
		}finally{
			disposeStatement(deleteSql);
			disposeStatement(insertSql);
			closeDb(db);
		}
	}
	/**
	 * Updates type, both endpoints and DATE of an existing line; parameters 7 to 9 form the key.
	 * If no row matches, nothing is written.
	 */
	public void updateLine(Line line)
	{
		SQLiteDatabase db = null;
		SQLiteStatement updateSql = null;
		try{
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			updateSql = db.compileStatement("UPDATE LINE SET LINE_TYPE = ?, START_POS_R = ?, START_POS_THETA = ?, END_POS_R = ?, END_POS_THETA = ?, DATE = ? WHERE COURSE_ID = ? AND HOLE_NUM = ? AND LINE_ID = ?;");
			updateSql.bindLong  (1, line.getLineType().getIntValue());
			updateSql.bindDouble(2, line.getStartPosR());
			updateSql.bindDouble(3, line.getStartPosTheta());
			updateSql.bindDouble(4, line.getEndPosR());
			updateSql.bindDouble(5, line.getEndPosTheta());
			updateSql.bindString(6, this.getDate());
			updateSql.bindLong  (7, line.getCourseId());
			updateSql.bindLong  (8, line.getHoleNum());
			updateSql.bindLong  (9, line.getLineId());

			updateSql.execute();

			db.setTransactionSuccessful();
		}finally{
			disposeStatement(updateSql);
			closeDb(db);
		}
	}
	/**
	 * Deletes one line only; a key that matches nothing leaves the table unchanged.
	 */
	public void deleteLine(int courseId, int holeNum, int lineId)
	{
		SQLiteDatabase db = null;
		SQLiteStatement deleteSql = null;
		try{
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			deleteSql = db.compileStatement("DELETE FROM LINE WHERE COURSE_ID = ? AND HOLE_NUM = ? AND LINE_ID = ?;");
			deleteSql.bindLong(1, courseId);
			deleteSql.bindLong(2, holeNum);
			deleteSql.bindLong(3, lineId);

			deleteSql.execute();

			db.setTransactionSuccessful();
		}finally{
			disposeStatement(deleteSql);
			closeDb(db);
		}
	}
	/**
	 * Removes the lines of every hole in the course, not just one hole; the HOLE and COURSE rows
	 * are left in place.
	 */
	public void deleteLinesInCourse(int courseId)
	{
		SQLiteDatabase db = null;
		SQLiteStatement deleteSql = null;
		try{
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			deleteSql = db.compileStatement("DELETE FROM LINE WHERE COURSE_ID = ?;");
			deleteSql.bindLong(1, courseId);

			deleteSql.execute();

			db.setTransactionSuccessful();
		}finally{
			disposeStatement(deleteSql);
			closeDb(db);
		}
	}
}
