/*
 * Base for the Robolectric screen tests. Before each test, the static dbHelper fields of
 * DatabaseHelper and GreenDao are cleared by reflection so that a new helper is built. The helpers
 * seed courses and holes through a GreenDao on the application context and start the course list.
 * They follow each screen's startActivityForResult intent to build the next screen, and they pass
 * a finished screen's result back to its caller.
 */
package jp.co.beltavex.greenmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.beltavex.greenmemo.Activity.CourseListActivity;
import jp.co.beltavex.greenmemo.Activity.SelectHoleWithTabActivity;
import jp.co.beltavex.greenmemo.DB.DatabaseHelper;
import jp.co.beltavex.greenmemo.DB.GreenDao;
import jp.co.beltavex.greenmemo.Data.Course;
import jp.co.beltavex.greenmemo.Data.Hole;

/** Shared set-up: a fresh database per test, and moves between the app's screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class GreenMemoTestBase {

    /** The app keeps one static helper for the process's life; each test gets a new one. */
    @Before
    public void resetDatabaseHelper() throws Exception {
        // Both classes must declare a field named dbHelper, or getDeclaredField throws and the
        // test fails; setting with a null target works because the fields are static.
        for (Class<?> owner : new Class<?>[] {DatabaseHelper.class, GreenDao.class}) {
            Field field = owner.getDeclaredField("dbHelper");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    protected GreenDao dao() {
        // A new GreenDao is made on every call, on the application context rather than on any
        // activity.
        return new GreenDao(RuntimeEnvironment.getApplication());
    }

    protected Course saveCourse(int id, String name, Course.CourseType type) {
        Course course = new Course();
        // Only the id, name and type are set; the date keeps Course's default.
        course.setCourseId(id);
        course.setCourseName(name);
        course.setCourseType(type);
        dao().insertCourse(course);
        return course;
    }

    protected Hole saveHole(int courseId, int holeNum, Hole.GreenType type, String memo) {
        Hole hole = new Hole();
        hole.setCourseId(courseId);
        hole.setHoleNum(holeNum);
        hole.setGreenType(type);
        hole.setMemo(memo);
        dao().insertHole(hole);
        return hole;
    }

    protected CourseListActivity startCourseList() {
        // setup() runs the activity through its start-up lifecycle, so its views are ready to use.
        return Robolectric.buildActivity(CourseListActivity.class).setup().get();
    }

    /** The course list's buttons as "id:name", in order. */
    protected static String buttons(CourseListActivity activity) {
        LinearLayout list = activity.findViewById(R.id.course_list);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            Button button = (Button) list.getChildAt(i);
            // Each button's view id is the course id, so two courses read as "1:Hill 2:Wood"; the
            // trailing space is trimmed after the loop.
            names.append(button.getId()).append(':').append(button.getText()).append(' ');
        }
        return names.toString().trim();
    }

    /** Presses the list's first course button and opens its hole selection. */
    protected SelectHoleWithTabActivity openCourse(CourseListActivity list) {
        ((LinearLayout) list.findViewById(R.id.course_list)).getChildAt(0).performClick();
        return next(list, SelectHoleWithTabActivity.class);
    }

    /** Starts the screen that {@code from} asked for with startActivityForResult. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next start that from recorded through startActivityForResult and checks that
        // it targets the expected screen before building that screen from the same intent and
        // extras.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    protected void returnResult(Activity finished, Activity caller) {
        // Only a screen that has called finish can hand back a result.
        assertTrue(finished.isFinishing());
        // The finished screen's own starting intent is passed so that the caller can match the
        // result to its request.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
