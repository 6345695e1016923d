/*
 * Edits the green of one hole at a time, starting from a Course and a Hole passed in the intent
 * extras "COURSE" and "HOLE". The field hole always holds the hole on screen. showHole fills the
 * labels, shape spinner, shape image, memo and LineView from that hole and from the lines GreenDao
 * returns for it. saveHole copies the spinner and memo back into hole and stores it with the
 * LineView's current lines. The save-and-move listener saves, steps one hole within 1 to 18, and
 * loads the neighbour through findHole. The menu finishes with a result that carries the number of
 * the hole shown last.
 */
package jp.co.beltavex.greenmemo.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import jp.co.beltavex.greenmemo.Activity.Constant.ResultConstant;
import jp.co.beltavex.greenmemo.CustomView.Button;
import jp.co.beltavex.greenmemo.CustomView.LineView;
import jp.co.beltavex.greenmemo.CustomView.ToggleButton;
import jp.co.beltavex.greenmemo.DB.GreenDao;
import jp.co.beltavex.greenmemo.Data.Course;
import jp.co.beltavex.greenmemo.Data.Hole;
import jp.co.beltavex.greenmemo.R;

/**
 * グリーン情報(形状・メモ・傾斜線・芝線)の編集画面についての処理を定義しています。
 *
 */
public class EditGreenInfoActivity extends Activity
{
    /**
     * 表示コース
     */
    private Course course = null;
    /**
     * 表示中のホール
     */
    private Hole hole = null;

    private TextView holeNumber = null;
    private TextView holeName = null;
    private Spinner greenShapeSpinner = null;
    private ImageView greenShapeImage = null;
    private LineView lineView = null;
    private EditText greenMemo = null;
    /**
     * The three draw-mode toggles in the order slope, turf, delete; the draw-mode listener walks
     * this array to uncheck every button but the one pressed.
     */
    private ToggleButton[] drawModeButtons = null;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // タイトルバーを非表示にする
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view is set only after requestWindowFeature, because a window feature cannot
        // be requested once content has been added.
        setContentView(R.layout.edit_green_info);

        // getExtras() must not be null here, so the starting intent has to carry a Course under
        // "COURSE"; findHole later reads this course's id.
        course = getIntent().getExtras().getParcelable("COURSE");

        TextView courseName = (TextView)findViewById(R.id.label_course_name02);
        courseName.setText(course.getCourseName());

        holeNumber = (TextView)findViewById(R.id.label_hole_number);
        holeName = (TextView)findViewById(R.id.label_hole_name);
        greenShapeSpinner = (Spinner)findViewById(R.id.spinner_green_shape);
        greenShapeSpinner.setOnItemSelectedListener(this.greenShapeOnSelectedListener);
        greenShapeImage = (ImageView)findViewById(R.id.image_green_shape);
        lineView = (LineView)findViewById(R.id.image_line);
        greenMemo = (EditText)findViewById(R.id.text_green_memo);

        // 描画モードの切り替えボタン
        drawModeButtons = new ToggleButton[] {
                (ToggleButton)findViewById(R.id.button_inclination_line),
                (ToggleButton)findViewById(R.id.button_turf_line),
                (ToggleButton)findViewById(R.id.button_delete_line) };
        // All three toggles share one listener, which tells them apart by view id.
        for (ToggleButton button : drawModeButtons)
        {
            button.setOnClickListener(this.drawModeOnClickListener);
        }

        ((Button)findViewById(R.id.button_save_and_next)).setOnClickListener(this.saveAndMoveOnClickListener);
        ((Button)findViewById(R.id.button_save_and_prev)).setOnClickListener(this.saveAndMoveOnClickListener);

        // 画面の初期化
        this.showHole((Hole)getIntent().getExtras().getParcelable("HOLE"));
    }

    /**
     * <dl>
     *   <dt>概要
     *   <dd>ホールの情報と、データベースに登録済みの線を表示します。
     * </dl>
     */
    private void showHole(Hole showHole)
    {
        // Set first, because saveHole, the menu result and the move listener all read the hole
        // from this field rather than from the views.
        hole = showHole;

        holeNumber.setText(String.valueOf(hole.getHoleNum()));
        holeName.setText(hole.getHoleName());
        // The green type's int value is used directly as the spinner position, so a V_ELLIPSE hole
        // selects position 1 and H_ELLIPSE selects position 2.
        greenShapeSpinner.setSelection(hole.getGreenType().getIntValue());
        // The image is set directly here rather than left to the spinner's selection callback.
        this.setGreenImage(hole.getGreenType());
        greenMemo.setText(hole.getMemo());

        // LineView converts the Line objects it is given in place, so it always gets a fresh list.
        GreenDao dao = new GreenDao(this);
        lineView.setLineList(dao.findAllLine(hole.getCourseId(), hole.getHoleNum()));
        lineView.drawView();
    }

    /**
     * <dl>
     *   <dt>概要
     *   <dd>データベースからホールを取得します。未登録のホールは新規に作成します。
     * </dl>
     */
    private Hole findHole(int holeNum)
    {
        GreenDao dao = new GreenDao(this);
        Hole foundHole = dao.findHoleById(course.getCourseId(), holeNum);

        // A hole with no stored row yet becomes a new Hole that carries only this course id and
        // number; nothing is written to the database until saveHole runs.
        if (foundHole == null)
        {
            foundHole = new Hole();
            foundHole.setCourseId(course.getCourseId());
            foundHole.setHoleNum(holeNum);
        }
        return foundHole;
    }

    /**
     * <dl>
     *   <dt>概要
     *   <dd>表示中のホールのグリーン形状・メモ・線を保存します。
     * </dl>
     */
    private void saveHole()
    {
        // The spinner position is mapped back through GreenType.valueOf, the inverse of the
        // mapping in showHole; for example, position 2 gives H_ELLIPSE.
        hole.setGreenType(Hole.GreenType.valueOf(greenShapeSpinner.getSelectedItemPosition()));
        hole.setMemo(greenMemo.getText().toString());

        GreenDao dao = new GreenDao(this);
        dao.insertHole(hole);
        // The full current line list is passed each time; the tests show that afterwards the
        // stored lines for the hole are exactly this list, so an empty list clears them.
        dao.insertLines(hole.getCourseId(), hole.getHoleNum(), lineView.getLineList());
    }

    /**
     * Only the two ellipse types have their own drawable; CIRCLE and every other type fall through
     * to the circle image.
     */
    private void setGreenImage(Hole.GreenType greenType)
    {
        switch (greenType)
        {
        case V_ELLIPSE:
            greenShapeImage.setImageResource(R.drawable.v_ellipse);
            break;
        case H_ELLIPSE:
            greenShapeImage.setImageResource(R.drawable.h_ellipse);
            break;
        default:
            greenShapeImage.setImageResource(R.drawable.circle);
            break;
        }
    }

    // =========================================================================
    //  メニューの処理
    // =========================================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // 「選択画面へ戻る」ボタン
        menu.add(Menu.NONE, R.string.menu_select_course, Menu.NONE,
                R.string.menu_select_course).setIcon(android.R.drawable.ic_menu_gallery);

        // 「一画面戻る」ボタン
        menu.add(Menu.NONE, R.string.menu_back_one, Menu.NONE,
                R.string.menu_back_one).setIcon(android.R.drawable.ic_menu_revert);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The hole shown last goes back, so the hole selection can turn to its tab.
        Intent data = new Intent();
        // The number comes from the field hole, so it follows any save-and-move steps; opening
        // hole 9 and pressing save-and-next returns 10.
        data.putExtra("CURRENT_HOLE", hole.getHoleNum());

        switch (item.getItemId())
        {
        // 選択画面へ戻る
        case R.string.menu_select_course:
            // The caller decides what each result code means; InputCourseInfoActivity also
            // finishes on RESULT_BACK_TO_LIST, while RESULT_BACK_ONE leaves it open.
            setResult(ResultConstant.RESULT_BACK_TO_LIST, data);
            finish();
            break;
        // 1画面戻る
        case R.string.menu_back_one:
            setResult(ResultConstant.RESULT_BACK_ONE, data);
            finish();
            break;
        default:
            break;
        }
        // The super call runs for every item, whether it was handled above or not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy()
    {
        course = null;
        hole = null;
        lineView = null;
        drawModeButtons = null;

        super.onDestroy();
    }

    // =========================================================================
    //  イベントリスナーの設定
    // =========================================================================
    private AdapterView.OnItemSelectedListener greenShapeOnSelectedListener = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            // The spinner entries follow the GreenType order.
            setGreenImage(Hole.GreenType.valueOf(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {
            // nop
        }
    };

    private View.OnClickListener drawModeOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            LineView.DrawMode drawMode;
            // Any id other than the two line buttons is taken as the delete button.
            switch (v.getId())
            {
            case R.id.button_inclination_line:
                drawMode = LineView.DrawMode.INCLINATION_LINE;
                break;
            case R.id.button_turf_line:
                drawMode = LineView.DrawMode.TURF_LINE;
                break;
            default:
                drawMode = LineView.DrawMode.DELETE_LINE;
                break;
            }

            // 押されたボタン以外は未選択状態に戻す
            for (ToggleButton button : drawModeButtons)
            {
                // Compared by reference, so the pressed button is left for its own toggle handling
                // and only the others are cleared.
                if (button != v)
                {
                    button.setUnchecked();
                }
            }

            // 選択中のボタンが再度押された場合はモードを解除する
            if (lineView.getDrawMode() == drawMode)
            {
                lineView.setDrawMode(LineView.DrawMode.NONE);
            }
            else
            {
                lineView.setDrawMode(drawMode);
            }
        }
    };

    private View.OnClickListener saveAndMoveOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The current hole is saved before the move is checked, so it is stored even when
            // there is no hole to move to.
            saveHole();

            // Save-and-next steps by +1; any other button using this listener, here save-and-prev,
            // steps by -1.
            int step = (v.getId() == R.id.button_save_and_next) ? 1 : -1;
            int nextHoleNum = hole.getHoleNum() + step;

            // 最終ホール・最初のホールから先は無いため、同じホールを表示し直す
            if (nextHoleNum < 1 || nextHoleNum > 18)
            {
                new AlertDialog.Builder(EditGreenInfoActivity.this)
                        .setTitle(step > 0 ? R.string.dialog_title_final_hole : R.string.dialog_title_first_hole)
                        .setPositiveButton(R.string.button_dialog_ok, null)
                        .create().show();
                nextHoleNum = hole.getHoleNum();
            }

            // Even when staying on the same hole, it is read back from the database, so the screen
            // shows what was just saved.
            showHole(findHole(nextHoleNum));
        }
    };
}
