/*
 * Drives the course list screen through Robolectric against a database seeded by the base class
 * helpers. The tests check that the list shows course buttons labelled "id:name" in id order,
 * limited to three, and that the add button offers the lowest unused id while fewer than three
 * courses exist. At three courses, the add button opens a delete chooser instead, and deleting a
 * course removes its holes and lines while leaving other courses' data alone.
 */
package jp.co.beltavex.greenmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.beltavex.greenmemo.Activity.CourseListActivity;
import jp.co.beltavex.greenmemo.Activity.InputCourseInfoActivity;
import jp.co.beltavex.greenmemo.Data.Course;
import jp.co.beltavex.greenmemo.Data.Hole;
import jp.co.beltavex.greenmemo.Data.Line;

public class CourseListActivityTest extends GreenMemoTestBase {

    @Test
    public void listsTheFirstThreeCoursesInIdOrder() {
        // Saved out of order as 3, 1, 4, 2; the list must sort by id and leave out course 4.
        saveCourse(3, "Lake", Course.CourseType.FRONT_NINE_AS_OUT);
        saveCourse(1, "Hill", Course.CourseType.FRONT_NINE_AS_IN);
        saveCourse(4, "Dune", Course.CourseType.FRONT_NINE_AS_OUT);
        saveCourse(2, "Wood", Course.CourseType.FRONT_NINE_AS_OUT);

        assertEquals("1:Hill 2:Wood 3:Lake", buttons(startCourseList()));
    }

    @Test
    public void addButtonOffersTheLowestFreeIdBelowThreeCourses() {
        // Ids 1 and 3 are taken, so the lowest free id is 2.
        saveCourse(1, "Hill", Course.CourseType.FRONT_NINE_AS_OUT);
        saveCourse(3, "Lake", Course.CourseType.FRONT_NINE_AS_OUT);
        CourseListActivity list = startCourseList();

        list.findViewById(R.id.button_add_course).performClick();

        InputCourseInfoActivity input = next(list, InputCourseInfoActivity.class);
        Course course = input.getIntent().getParcelableExtra("NEW_COURSE");
        assertEquals(2, course.getCourseId());
    }

    @Test
    public void addButtonOpensTheDeleteChooserAtThreeCourses() {
        saveCourse(1, "Hill", Course.CourseType.FRONT_NINE_AS_OUT);
        saveCourse(2, "Wood", Course.CourseType.FRONT_NINE_AS_OUT);
        saveCourse(3, "Lake", Course.CourseType.FRONT_NINE_AS_OUT);
        CourseListActivity list = startCourseList();

        list.findViewById(R.id.button_add_course).performClick();

        // At three courses the add button starts no screen and opens the delete chooser instead.
        assertNull(shadowOf(list).getNextStartedActivityForResult());
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.dialog_title_delete_course), shadowOf(chooser).getTitle());
        assertEquals(3, shadowOf(chooser).getItems().length);
        // The chooser lists the course names in id order, so index 2 is course 3.
        assertEquals("Lake", shadowOf(chooser).getItems()[2]);
    }

    @Test
    public void deletingACourseRemovesItsHolesAndLines() {
        saveCourse(1, "Hill", Course.CourseType.FRONT_NINE_AS_OUT);
        saveCourse(2, "Wood", Course.CourseType.FRONT_NINE_AS_OUT);
        // Both courses get hole 4 with one default line, so the test can show that only course 1's
        // rows disappear.
        java.util.ArrayList<Line> lines = new java.util.ArrayList<Line>();
        lines.add(new Line());
        for (int courseId = 1; courseId <= 2; courseId++) {
            saveHole(courseId, 4, Hole.GreenType.CIRCLE, "memo");
            dao().insertLines(courseId, 4, lines);
        }
        CourseListActivity list = startCourseList();

        list.findViewById(R.id.button_del_course).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is course 1, "Hill".
        shadowOf(chooser).clickOnItem(0);

        assertNull(dao().findCourseById(1));
        assertTrue(dao().findAllHole(1).isEmpty());
        assertTrue(dao().findAllLine(1, 4).isEmpty());
        assertEquals(1, dao().findAllLine(2, 4).size());
        assertEquals("2:Wood", buttons(list));
    }
}
