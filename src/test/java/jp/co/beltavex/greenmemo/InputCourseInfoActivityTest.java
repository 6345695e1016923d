/*
 * Drives the add-course flow under Robolectric. The course list's add button opens the input
 * screen, where a name and the front nine's type are entered, and that screen then opens hole
 * selection. addCourse runs these steps in the order the screens open and hands each result back,
 * from selection to input and then from input to list. The tests then read the stored courses
 * through dao() and check three cases: courses are listed after saving, an empty name raises an
 * alert, and stepping back then entering a new name replaces the saved course.
 */
package jp.co.beltavex.greenmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.beltavex.greenmemo.Activity.CourseListActivity;
import jp.co.beltavex.greenmemo.Activity.InputCourseInfoActivity;
import jp.co.beltavex.greenmemo.Activity.SelectHoleWithTabActivity;
import jp.co.beltavex.greenmemo.Activity.Constant.RequestConstant;
import jp.co.beltavex.greenmemo.Data.Course;

public class InputCourseInfoActivityTest extends GreenMemoTestBase {

    /**
     * Clicks the list's add button, then takes the activity the list started and returns it as the
     * input screen.
     */
    private InputCourseInfoActivity openInput(CourseListActivity list) {
        list.findViewById(R.id.button_add_course).performClick();
        return next(list, InputCourseInfoActivity.class);
    }

    /** Types a name, picks the front nine's type and presses the button to the hole selection. */
    private void enter(InputCourseInfoActivity input, String name, int radioId) {
        ((EditText) input.findViewById(R.id.text_course_name)).setText(name);
        ((RadioButton) input.findViewById(radioId)).setChecked(true);
        input.findViewById(R.id.button_go_to_select_hole).performClick();
    }

    /**
     * Results are handed back innermost first: selection to input, then input to list, the reverse
     * of the order the screens were opened.
     */
    private void addCourse(CourseListActivity list, String name, int radioId) {
        InputCourseInfoActivity input = openInput(list);
        enter(input, name, radioId);
        SelectHoleWithTabActivity select = next(input, SelectHoleWithTabActivity.class);
        // A missing extra reads as the default -1 and fails this check, so the selection screen
        // must be started with the course-name request code.
        assertEquals(RequestConstant.REQUEST_FROM_EDIT_COURSE_NAME,
                select.getIntent().getIntExtra("REQUEST_CODE", -1));
        assertEquals(name, text(select, R.id.label_course_name01));

        // Choosing select-course from the menu ends the selection screen, so its result can be
        // passed back.
        shadowOf(select).clickMenuItem(R.string.menu_select_course);
        returnResult(select, input);
        returnResult(input, list);
    }

    @Test
    public void addedCoursesAreSavedAndListed() {
        CourseListActivity list = startCourseList();

        addCourse(list, "East", R.id.radio_front_nine_as_out);
        addCourse(list, "West", R.id.radio_front_nine_as_in);

        List<Course> courses = dao().findAllCourse();
        assertEquals(2, courses.size());
        // East is added first and gets id 1, and West gets id 2.
        assertEquals(1, courses.get(0).getCourseId());
        assertEquals(Course.CourseType.FRONT_NINE_AS_OUT, courses.get(0).getCourseType());
        assertEquals(2, courses.get(1).getCourseId());
        assertEquals(Course.CourseType.FRONT_NINE_AS_IN, courses.get(1).getCourseType());
        // The list shows one button per course, each labelled "id:name" and separated by spaces.
        assertEquals("1:East 2:West", buttons(list));
    }

    @Test
    public void anEmptyNameShowsAnAlertAndSavesNothing() {
        InputCourseInfoActivity input = openInput(startCourseList());

        enter(input, "", R.id.radio_front_nine_as_out);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(input.getString(R.string.dialog_title_input_course_name), shadowOf(alert).getTitle());
        assertEquals(input.getString(R.string.button_dialog_ok),
                alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // No activity was started for a result, so hole selection never opened.
        assertNull(shadowOf(input).getNextStartedActivityForResult());
        assertTrue(dao().findAllCourse().isEmpty());
    }

    @Test
    public void backOneThenANewNameReplacesTheCourse() {
        InputCourseInfoActivity input = openInput(startCourseList());
        enter(input, "East", R.id.radio_front_nine_as_out);
        SelectHoleWithTabActivity select = next(input, SelectHoleWithTabActivity.class);

        shadowOf(select).clickMenuItem(R.string.menu_back_one);
        returnResult(select, input);
        // Stepping back one leaves the input screen open, so the same screen can be filled in
        // again.
        assertFalse(input.isFinishing());
        enter(input, "North", R.id.radio_front_nine_as_in);

        // Only one course remains, named North and with the new type, so the second entry
        // overwrote the first course instead of adding another.
        List<Course> courses = dao().findAllCourse();
        assertEquals(1, courses.size());
        assertEquals("North", courses.get(0).getCourseName());
        assertEquals(Course.CourseType.FRONT_NINE_AS_IN, courses.get(0).getCourseType());
    }
}
