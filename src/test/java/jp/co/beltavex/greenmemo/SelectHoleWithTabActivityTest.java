/*
 * Checks the hole selection screen opened from the course list for a saved course. The tab labels
 * IN and OUT depend on the course type, and each grid cell shows a hole number and its green
 * image. The tab and cell helpers read Robolectric shadows and render a tab or a cell as a short
 * "label:resource-name" string, so the assertions compare plain text. A menu test checks that
 * selecting a course closes the screen with the back-to-list result.
 */
package jp.co.beltavex.greenmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import jp.co.beltavex.greenmemo.Activity.CourseListActivity;
import jp.co.beltavex.greenmemo.Activity.SelectHoleWithTabActivity;
import jp.co.beltavex.greenmemo.Activity.Constant.ResultConstant;
import jp.co.beltavex.greenmemo.Data.Course;
import jp.co.beltavex.greenmemo.Data.Hole;

public class SelectHoleWithTabActivityTest extends GreenMemoTestBase {

    /** A tab's label and the grid it shows, as "label:grid". */
    private static String tab(TabHost tabHost, int index) {
        // The tab is selected first because the shadow only reports the current tab's spec, which
        // also switches the visible tab.
        tabHost.setCurrentTab(index);
        // The TabSpec's own shadow holds the indicator label and content view id.
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(tabHost).getCurrentTabSpec());
        return spec.getIndicatorLabel() + ":"
                + tabHost.getResources().getResourceEntryName(spec.getContentViewId());
    }

    /** The label and green image of one grid cell, as "label:drawable". */
    private static String cell(GridView grid, int position) {
        // Passing a null convertView makes the adapter build a fresh cell; its children are found
        // by the tags "image" and "text".
        View view = grid.getAdapter().getView(position, null, grid);
        ImageView image = (ImageView) view.findViewWithTag("image");
        // Reads the drawable resource id the image was created from, which becomes a name such as
        // "circle".
        int drawable = shadowOf(image.getDrawable()).getCreatedFromResId();
        return ((TextView) view.findViewWithTag("text")).getText() + ":"
                + view.getResources().getResourceEntryName(drawable);
    }

    @Test
    public void courseButtonOpensTheHoleGrids() {
        // Only holes 2, 10 and 18 are saved, and out of order, so every other cell should show
        // no_data.
        saveCourse(1, "Hill", Course.CourseType.FRONT_NINE_AS_IN);
        saveHole(1, 2, Hole.GreenType.V_ELLIPSE, "");
        saveHole(1, 18, Hole.GreenType.H_ELLIPSE, "");
        saveHole(1, 10, Hole.GreenType.CIRCLE, "");

        SelectHoleWithTabActivity select = openCourse(startCourseList());

        assertEquals("Hill", text(select, R.id.label_course_name01));
        TabHost tabHost = select.findViewById(android.R.id.tabhost);
        assertEquals("IN:front_nine_hole_list", tab(tabHost, 0));
        assertEquals("OUT:back_nine_hole_list", tab(tabHost, 1));
        GridView front = select.findViewById(R.id.front_nine_hole_list);
        GridView back = select.findViewById(R.id.back_nine_hole_list);
        // Positions start at zero. Front position 1 is hole 2, and back positions 0 to 8 are holes
        // 10 to 18.
        assertEquals("1:no_data", cell(front, 0));
        assertEquals("2:v_ellipse", cell(front, 1));
        assertEquals("10:circle", cell(back, 0));
        assertEquals("11:no_data", cell(back, 1));
        assertEquals("18:h_ellipse", cell(back, 8));
    }

    @Test
    public void tabLabelsFollowAFrontNinePlayedAsOut() {
        saveCourse(1, "Hill", Course.CourseType.FRONT_NINE_AS_OUT);

        TabHost tabHost = openCourse(startCourseList()).findViewById(android.R.id.tabhost);

        // With FRONT_NINE_AS_OUT only the labels swap; each tab keeps the same grid.
        assertEquals("OUT:front_nine_hole_list", tab(tabHost, 0));
        assertEquals("IN:back_nine_hole_list", tab(tabHost, 1));
    }

    @Test
    public void menuClosesBackToTheCourseList() {
        saveCourse(1, "Hill", Course.CourseType.FRONT_NINE_AS_OUT);
        CourseListActivity list = startCourseList();
        SelectHoleWithTabActivity select = openCourse(list);

        // Opened from the course list, the menu offers no step back to course input.
        RoboMenu menu = new RoboMenu(select);
        // Builds the menu into a RoboMenu so its items can be looked up by their string-resource
        // ids.
        select.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.string.menu_back_one));
        assertNotNull(menu.findItem(R.string.menu_select_course));
        shadowOf(select).clickMenuItem(R.string.menu_select_course);

        assertTrue(select.isFinishing());
        // The result code tells the course list that the selection screen is returning to it.
        assertEquals(ResultConstant.RESULT_BACK_TO_LIST, shadowOf(select).getResultCode());
        returnResult(select, list);
        // After the result is handed back, the list still shows the saved course.
        assertEquals("1:Hill", buttons(list));
    }
}
