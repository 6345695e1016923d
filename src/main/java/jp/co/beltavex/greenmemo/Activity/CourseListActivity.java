/*
 * Shows the saved courses as buttons (three at most), and lets the user open a course's hole
 * screen, start a new course, or delete a course through a single-choice dialog. initializeView
 * rebuilds the button list and deleteCourseList together, in the same order, so a dialog index
 * also indexes a child view. Once three buttons exist, isMaxCourse sends the add button to the
 * delete dialog instead. onCreate must set the fields before any listener runs, and each return
 * from a started activity rebuilds the list.
 */
package jp.co.beltavex.greenmemo.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.beltavex.greenmemo.Activity.Constant.RequestConstant;
import jp.co.beltavex.greenmemo.Activity.Constant.ResultConstant;
import jp.co.beltavex.greenmemo.CustomView.Button;
import jp.co.beltavex.greenmemo.DB.GreenDao;
import jp.co.beltavex.greenmemo.Data.Course;
import jp.co.beltavex.greenmemo.R;

/**
 * コース一覧画面
 * 
 */
public class CourseListActivity extends Activity {

	/**
	 * True once initializeView has added a third button; the add button then opens the delete
	 * dialog instead of starting a new course.
	 */
	private boolean isMaxCourse = false;

	/**
	 * Course names in the same order as courseList's children, so the dialog's chosen index also
	 * picks the matching button.
	 */
	private ArrayList<String> deleteCourseList = null;
	/**
	 * Built once in onCreate and reused; each click swaps in the current items with
	 * setSingleChoiceItems, and -1 starts with nothing checked.
	 */
	private AlertDialog.Builder dialogBuilder = null;
	private LinearLayout courseList = null;

	private OnClickListener btnAddCourseListener = new OnClickListener() {
		public void onClick(View v) {
			GreenDao greenDao = null;
			if (isMaxCourse) {
				
				// コース数の上限の場合には、
				dialogBuilder.setSingleChoiceItems(deleteCourseList
								.toArray(new CharSequence[0]),
						-1, rdoDeleteCourseListener)
						.create().show();
			} else {
				Course newCourse = new Course();
				greenDao = new GreenDao(CourseListActivity.this); // コースIDを取得
				// The new course carries only the id from findFreeCourseId; the rest is entered on
				// InputCourseInfoActivity.
				newCourse.setCourseId(greenDao.findFreeCourseId());

				Intent intent = new Intent(CourseListActivity.this,
						InputCourseInfoActivity.class);

				intent.putExtra("NEW_COURSE", newCourse);
				startActivityForResult(intent, RequestConstant.REQUEST_FROM_COURSE_LIST);
			}
		}
	};
	private OnClickListener btnDelCourseListener = new OnClickListener() {
		public void onClick(View v) {
			
			// ラジオダイアログを表示する
			dialogBuilder.setSingleChoiceItems(deleteCourseList
							.toArray(new CharSequence[0]), -1,
					rdoDeleteCourseListener).create()
					.show();
		}
	};

	private OnClickListener btnSelectHoleListener = new OnClickListener() {
		public void onClick(View v) {
			// Each course button's view id was set to its course id in initializeView.
			int courseId = v.getId();
			
			// 選択されたコース情報を取得する
			GreenDao greenDao = new GreenDao(CourseListActivity.this);
			Course course = greenDao.findCourseById(courseId);

			// ホール一覧画面へ遷移
			Intent intent = new Intent(CourseListActivity.this,
					SelectHoleWithTabActivity.class);
			intent.putExtra("REQUEST_CODE", RequestConstant.REQUEST_FROM_COURSE_LIST);
			intent.putExtra("COURSE", course);
			startActivityForResult(intent, RequestConstant.REQUEST_FROM_COURSE_LIST);
		}
	};

	private DialogInterface.OnClickListener rdoDeleteCourseListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			// which indexes courseList because both lists were filled in one loop; the child's id
			// is the course id.
			int courseId = courseList.getChildAt(which).getId();

			// 指定されたコースを削除する
			GreenDao dao = new GreenDao(CourseListActivity.this);
			// Deletes by course id: lines, then holes, then the course. The rebuild below then
			// drops the button and its dialog entry.
			dao.deleteLinesInCourse(courseId);
			dao.deleteHolesInCourse(courseId);
			dao.deleteCourse(courseId);
			initializeView();
			dialog.dismiss();
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.course_list);

		courseList = (LinearLayout) findViewById(R.id.course_list);
		deleteCourseList = new ArrayList<String>();

		// 部品の生成
		dialogBuilder = new AlertDialog.Builder(this)
				.setTitle(R.string.dialog_title_delete_course)
				.setCancelable(true)
				.setNegativeButton(R.string.button_cancel_delete_course,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// NOP
							}
						});

		Button btnAddCourse = (Button) findViewById(R.id.button_add_course);
		btnAddCourse.setOnClickListener(btnAddCourseListener);
		Button btnDelCourse = (Button) findViewById(R.id.button_del_course);
		btnDelCourse.setOnClickListener(btnDelCourseListener);

		// View初期化
		initializeView();
	}

	/**
	 * 画面描画の初期化を行う
	 */
	private void initializeView() {
		// Clearing first keeps repeat rebuilds from onActivityResult and deletion from adding
		// duplicate buttons and names.
		courseList.removeAllViews();
		deleteCourseList.clear();
		isMaxCourse = false;

		// 作成済みのコースを一覧表示する(最大3つ)
		int courseCnt = 0;
		GreenDao greenDao = new GreenDao(this);
		List<Course> savedCourses = greenDao.findAllCourse();
		for (Course course : savedCourses) {
			Button btnSelectCourse = new Button(this,
					R.drawable.button_pressed, Color.BLACK,
					R.drawable.button_normal, Color.BLACK);

			// テキストを1行で表示・右から左へ移動
			btnSelectCourse.setSingleLine();
			btnSelectCourse.setEllipsize(TruncateAt.MARQUEE);
			// A limit of -1 makes the marquee scroll the name without end.
			btnSelectCourse.setMarqueeRepeatLimit(-1);
			btnSelectCourse.setText(course.getCourseName());
			btnSelectCourse.setBackgroundResource(R.drawable.button_normal);

			// ラジオボタン用
			deleteCourseList.add(course.getCourseName());
			// Stores the course id as the view id, read back by the select and delete listeners.
			btnSelectCourse.setId(course.getCourseId());

			// リスナを設定
			btnSelectCourse.setOnClickListener(btnSelectHoleListener);

			this.courseList.addView(btnSelectCourse,
					new LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));

			// With five saved courses, courseCnt reaches 3 after the third button, so isMaxCourse
			// turns true and the last two are neither shown nor offered for deletion.
			if (++courseCnt >= 3) {
				isMaxCourse = true;
				break;
			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		// Rebuilds for any request and result code, so courses added or edited on the started
		// screens show up.
		initializeView();
	}

	public boolean onKeyDown(int keycode, KeyEvent event) {
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			// Back reports RESULT_FINISH to the caller, then default handling finishes the
			// activity.
			setResult(ResultConstant.RESULT_FINISH);
			break;
		default:
			break;
		}
		return super.onKeyDown(keycode, event);
	}

	protected void onDestroy() {
		// インスタンス変数を破棄
		deleteCourseList = null;
		dialogBuilder = null;
		courseList = null;

		super.onDestroy();
	}
}
