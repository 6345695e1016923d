/*
 * Lets the user name a course and choose whether its front nine is played as OUT or IN, for a
 * Course passed under "NEW_COURSE" whose id is already set. On the button, an empty name shows a
 * dialog and stops. Otherwise the name and type are written into the course field, stored through
 * GreenDao, and the hole selection is started for a result. When that screen comes back with
 * RESULT_BACK_TO_LIST, this screen finishes with the same code.
 */
package jp.co.beltavex.greenmemo.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;

import jp.co.beltavex.greenmemo.Activity.Constant.RequestConstant;
import jp.co.beltavex.greenmemo.Activity.Constant.ResultConstant;
import jp.co.beltavex.greenmemo.CustomView.Button;
import jp.co.beltavex.greenmemo.DB.GreenDao;
import jp.co.beltavex.greenmemo.Data.Course;
import jp.co.beltavex.greenmemo.R;

/**
 * コース情報入力画面
 *
 */
public class InputCourseInfoActivity extends Activity {

	/** 入力中のコース(IDはコース一覧画面で採番済み) */
	private Course course = null;

	private EditText txtCourseName = null;
	/**
	 * Only the IN radio button is kept, because the course type is read from whether it is
	 * checked.
	 */
	private RadioButton rdoFrontNineAsIn = null;

	private OnClickListener btnGoToSelectHoleListener = new OnClickListener() {
		public void onClick(View v) {
			String courseName = txtCourseName.getText().toString();

			// コース名が未入力の場合は保存せずにダイアログを表示する
			if (TextUtils.isEmpty(courseName)) {
				new AlertDialog.Builder(InputCourseInfoActivity.this)
						.setTitle(R.string.dialog_title_input_course_name)
						.setPositiveButton(R.string.button_dialog_ok, null)
						.create().show();
				return;
			}

			// コースを保存する(同じIDのコースは置き換えられる)
			course.setCourseName(courseName);
			// Any state in which IN is unchecked saves FRONT_NINE_AS_OUT.
			if (rdoFrontNineAsIn.isChecked()) {
				course.setCourseType(Course.CourseType.FRONT_NINE_AS_IN);
			} else {
				course.setCourseType(Course.CourseType.FRONT_NINE_AS_OUT);
			}
			new GreenDao(InputCourseInfoActivity.this).insertCourse(course);

			// ホール一覧画面へ遷移
			Intent intent = new Intent(InputCourseInfoActivity.this,
					SelectHoleWithTabActivity.class);
			// The request code goes both into the extras, where the hole selection can read it,
			// and into startActivityForResult.
			intent.putExtra("REQUEST_CODE", RequestConstant.REQUEST_FROM_EDIT_COURSE_NAME);
			intent.putExtra("COURSE", course);
			startActivityForResult(intent, RequestConstant.REQUEST_FROM_EDIT_COURSE_NAME);
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.input_course_info);

		// The extras must hold a Course under "NEW_COURSE", or this call throws; an existing name
		// and type are shown for editing.
		course = getIntent().getExtras().getParcelable("NEW_COURSE");

		txtCourseName = (EditText) findViewById(R.id.text_course_name);
		txtCourseName.setText(course.getCourseName());

		RadioButton rdoFrontNineAsOut = (RadioButton) findViewById(R.id.radio_front_nine_as_out);
		rdoFrontNineAsIn = (RadioButton) findViewById(R.id.radio_front_nine_as_in);
		// Every type other than FRONT_NINE_AS_IN checks the OUT button, null included.
		if (course.getCourseType() == Course.CourseType.FRONT_NINE_AS_IN) {
			rdoFrontNineAsIn.setChecked(true);
		} else {
			rdoFrontNineAsOut.setChecked(true);
		}

		Button btnGoToSelectHole = (Button) findViewById(R.id.button_go_to_select_hole);
		btnGoToSelectHole.setOnClickListener(btnGoToSelectHoleListener);
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		// Back to the list closes this screen too; any other result keeps it open for editing.
		if (resultCode == ResultConstant.RESULT_BACK_TO_LIST) {
			// Only the result code is passed back; no data intent goes with it.
			setResult(ResultConstant.RESULT_BACK_TO_LIST);
			finish();
		}
	}

	protected void onDestroy() {
		// インスタンス変数を破棄
		course = null;
		txtCourseName = null;
		rdoFrontNineAsIn = null;

		super.onDestroy();
	}
}
