/*
 * Shows the holes of one course as two grids of nine, holes 1–9 and 10–18, each on its own tab.
 * onCreate reads the course from the starting intent, builds the tabs and attaches the click
 * listeners, then initializeView loads the course's holes from GreenDao and fills both grids.
 * Tapping a cell loads that hole, or makes a new one, and opens EditGreenInfoActivity for a
 * result. When the editor returns, the tab for the reported hole is selected and the grids are
 * reloaded, unless the result asks to go back to the list; that result is passed on to this
 * activity's own caller.
 */
package jp.co.beltavex.greenmemo.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.beltavex.greenmemo.Activity.Adapter.HoleAdapter;
import jp.co.beltavex.greenmemo.Activity.Constant.RequestConstant;
import jp.co.beltavex.greenmemo.Activity.Constant.ResultConstant;
import jp.co.beltavex.greenmemo.DB.GreenDao;
import jp.co.beltavex.greenmemo.Data.Course;
import jp.co.beltavex.greenmemo.Data.Hole;
import jp.co.beltavex.greenmemo.R;

/**
 * ホールの選択をタブで切り替えるViewについての処理を定義しています。
 *
 */
public class SelectHoleWithTabActivity extends Activity
{
    /**
     * ActivityのRequestCode
     * onCreate()時に保持しておく
     */
    private int requestCode = 0;
    /**
     * 表示コース
     */
    private Course course = null;
    /**
     * タブ
     */
    private TabHost tabHost = null;
    /**
     * 前半のホール選択GridView
     */
    private GridView frontNineHoleGridView = null;
    /**
     * 後半のホール選択GridView
     */
    private GridView backNineHoleGridView = null;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // タイトルバーを非表示にする
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // This comes after requestWindowFeature because Android refuses window features once
        // content has been set.
        setContentView(R.layout.select_hole_with_tab);

        // The starting intent must carry extras. A missing REQUEST_CODE counts as
        // REQUEST_FROM_COURSE_LIST.
        requestCode = getIntent().getExtras().getInt("REQUEST_CODE", RequestConstant.REQUEST_FROM_COURSE_LIST);

        // =====================================================================
        //  表示内容の設定（コースの情報）
        // =====================================================================
        // コースデータ受け取り
        course = getIntent().getExtras().getParcelable("COURSE");

        // 選択したコース名の表示
        TextView courseName = (TextView)findViewById(R.id.label_course_name01);
        // The COURSE extra must be present; without it this line fails before any tab exists.
        courseName.setText(course.getCourseName());

        // タブの設定
        tabHost = (TabHost)findViewById(android.R.id.tabhost);
        // setup is needed before addTab when the TabHost is found by id rather than hosted by a
        // TabActivity.
        tabHost.setup();
        // タブの種類が「前半＝In」の場合
        if (course.getCourseType() == Course.CourseType.FRONT_NINE_AS_IN)
        {
            // Only the labels differ between the two branches: tab 0 always holds
            // front_nine_hole_list and tab 1 back_nine_hole_list. onActivityResult relies on this
            // when it picks a tab by hole number.
            tabHost.addTab(tabHost.newTabSpec("IN")
                    .setIndicator("IN")
                    .setContent(R.id.front_nine_hole_list));
            tabHost.addTab(tabHost.newTabSpec("OUT")
                    .setIndicator("OUT")
                    .setContent(R.id.back_nine_hole_list));
        }
        // TabTypeが「前半＝In」でない場合（汎用的にElseとしている）
        else
        {
            tabHost.addTab(tabHost.newTabSpec("OUT")
                    .setIndicator("OUT")
                    .setContent(R.id.front_nine_hole_list));
            tabHost.addTab(tabHost.newTabSpec("IN")
                    .setIndicator("IN")
                    .setContent(R.id.back_nine_hole_list));
        }
        // 最初に表示するタブを指定
        tabHost.setCurrentTab(0);

        // =====================================================================
        //  表示内容の設定（ホールの設定）
        // =====================================================================
        // 前半用のホールリスト関連の設定
        frontNineHoleGridView = (GridView)findViewById(R.id.front_nine_hole_list);
        // The listener fields are set when the object is constructed, so they already exist when
        // onCreate runs.
        frontNineHoleGridView.setOnItemClickListener(this.frontNineHoleListOnClickListener);
        // 後半用のホールリスト関連の設定
        backNineHoleGridView = (GridView)findViewById(R.id.back_nine_hole_list);
        backNineHoleGridView.setOnItemClickListener(this.backNineHoleListOnClickListener);

        // 画面の初期化
        this.initializeView();
    }

    /**
     * <dl>
     *   <dt>概要
     *   <dd>初期化処理を記述しています。
     * </dl>
     */
    private void initializeView()
    {
        // Each list gets nine null slots first so set can place a hole by its number. A slot still
        // null after loading marks a hole with no saved data, which HoleAdapter shows with the
        // no-data image.
        ArrayList<Hole> frontNineHoleList = new ArrayList<Hole>();
        ArrayList<Hole> backNineHoleList = new ArrayList<Hole>();


        for (int i = 1;i <= 9;i++)
        {
            frontNineHoleList.add(null);
            backNineHoleList.add(null);
        }

        GreenDao dao = new GreenDao(this);

        ArrayList<Hole> holeList = dao.findAllHole(course.getCourseId());

        for (Hole info : holeList)
        {
            // Hole numbers map to slots by subtracting one, and nine more for the back half: hole
            // 4 goes to front slot 3, and hole 12 to back slot 2 (12 - 9 - 1). A number outside
            // 1–18 throws from set, and a later hole with the same number replaces the earlier
            // one.
            int index = info.getHoleNum();

            if (index <= 9)
            {
                frontNineHoleList.set(index - 1, info);
            }
            else
            {
                index -= 9;
                backNineHoleList.set(index - 1, info);
            }
        }

        // New adapters are built on every call, so calling this again after an edit replaces what
        // both grids show with fresh data.
        frontNineHoleGridView.setAdapter(new HoleAdapter(this, R.layout.hole_data, R.array.front_nine_hole_array,
                frontNineHoleList));
        backNineHoleGridView.setAdapter(new HoleAdapter(this, R.layout.hole_data, R.array.back_nine_hole_array,
                backNineHoleList));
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
        if (requestCode == RequestConstant.REQUEST_FROM_EDIT_COURSE_NAME)
        {
            // This item is offered only when the screen was opened from course-name editing, as
            // recorded from REQUEST_CODE in onCreate. String resource ids double as item ids,
            // which onOptionsItemSelected switches on.
            menu.add(Menu.NONE, R.string.menu_back_one, Menu.NONE,
                    R.string.menu_back_one).setIcon(android.R.drawable.ic_menu_revert);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each known item sets a result code for the caller and finishes this screen; the superclass
     * result is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        // 選択画面へ戻る
        case R.string.menu_select_course:
            setResult(ResultConstant.RESULT_BACK_TO_LIST);
            finish();
            break;
        // 1画面戻る
        case R.string.menu_back_one:
            setResult(ResultConstant.RESULT_BACK_ONE);
            finish();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The requestCode parameter hides the field of the same name; the handling below depends only
     * on data and resultCode.
     */
    @Override
    // ActivityのonActivityResultをOverride
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A returned intent carries CURRENT_HOLE, defaulting to 1. Holes up to 9 select tab 0 and
        // the rest select tab 1, so hole 14 shows the back-nine tab.
        if (data != null)
        {
            int hole = data.getIntExtra("CURRENT_HOLE", 1);
            if (hole <= 9)
            {
                tabHost.setCurrentTab(0);
            }
            else
            {
                tabHost.setCurrentTab(1);
            }
        }

        switch (resultCode)
        {
        // Every result except back-to-list reloads both grids from the database, so changes saved
        // in the editor appear.
        case ResultConstant.RESULT_BACK_ONE:
            this.initializeView();
            break;
        case ResultConstant.RESULT_BACK_TO_LIST:
            // Back-to-list is passed on to this activity's caller with the same code instead of
            // reloading, and this screen closes.
            setResult(ResultConstant.RESULT_BACK_TO_LIST);
            finish();
            break;
        case ResultConstant.RESULT_FINISH:
            this.initializeView();
            break;
        default:
            this.initializeView();
            break;
        }
    }

    @Override
    protected void onDestroy()
    {
        // References to the course and views are dropped before the superclass teardown.
        course = null;
        frontNineHoleGridView = null;
        backNineHoleGridView = null;

        tabHost.clearAllTabs();
        tabHost = null;

        super.onDestroy();
    }

    // =========================================================================
    //  イベントリスナーの設定
    // =========================================================================
    private AdapterView.OnItemClickListener frontNineHoleListOnClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            int courseId = course.getCourseId();

            // Positions 0–8 map to holes 1–9, so position 3 opens hole 4.
            int selectedHoleIndex = position + 1;

            // データベースから最新の情報を取得する
            GreenDao dao = new GreenDao(SelectHoleWithTabActivity.this);

            Hole selectedHole = dao.findHoleById(courseId, selectedHoleIndex);

            // 未登録のホールは新規に作成する
            if (selectedHole == null)
            {
                // The new hole carries only its course id and number, so the editor receives a
                // Hole that identifies its slot even when nothing is saved.
                selectedHole = new Hole();
                selectedHole.setCourseId(courseId);
                selectedHole.setHoleNum(selectedHoleIndex);
            }

            Intent intent = new Intent(SelectHoleWithTabActivity.this, EditGreenInfoActivity.class);

            intent.putExtra("COURSE", course);
            intent.putExtra("HOLE", selectedHole);

            // REQUEST_FROM_COURSE_LIST is sent as the request code. onActivityResult does not
            // check it, so both grids share one return path.
            startActivityForResult(intent, RequestConstant.REQUEST_FROM_COURSE_LIST);
        }
    };

    // 後半のホール
    private AdapterView.OnItemClickListener backNineHoleListOnClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Hole selectedHole = null;
            int courseId = course.getCourseId();

            // The back grid adds 10 instead of 1, so positions 0–8 become holes 10–18 and position
            // 3 opens hole 13.
            int selectedHoleIndex = position + 10;

            // データベースから最新の情報を取得する
            GreenDao dao = new GreenDao(SelectHoleWithTabActivity.this);
            selectedHole = dao.findHoleById(courseId, selectedHoleIndex);

            // 未登録のホールは新規に作成する
            if (selectedHole == null)
            {
                selectedHole = new Hole();
                selectedHole.setCourseId(courseId);
                selectedHole.setHoleNum(selectedHoleIndex);
            }

            Intent intent = new Intent(SelectHoleWithTabActivity.this, EditGreenInfoActivity.class);

            intent.putExtra("COURSE", course);
            intent.putExtra("HOLE", selectedHole);

            startActivityForResult(intent, RequestConstant.REQUEST_FROM_COURSE_LIST);
        }
    };

}
