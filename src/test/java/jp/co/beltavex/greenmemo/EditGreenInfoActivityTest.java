/*
 * Runs the green editor through the real screen path, from the course list to the hole selection
 * to the editor, under Robolectric. The tests check what is shown for a stored hole, that drawn
 * and deleted lines are saved and read back, how the draw-mode toggles behave, what happens at the
 * first and last hole, and the menu results. Stored line ends are coordinates about the view
 * centre in units of the view width; pixels converts them so that positions can be compared with a
 * 1-pixel tolerance.
 */
package jp.co.beltavex.greenmemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.beltavex.greenmemo.Activity.EditGreenInfoActivity;
import jp.co.beltavex.greenmemo.Activity.SelectHoleWithTabActivity;
import jp.co.beltavex.greenmemo.Activity.Constant.ResultConstant;
import jp.co.beltavex.greenmemo.CustomView.LineView;
import jp.co.beltavex.greenmemo.Data.Course;
import jp.co.beltavex.greenmemo.Data.Hole;
import jp.co.beltavex.greenmemo.Data.Line;

public class EditGreenInfoActivityTest extends GreenMemoTestBase {

    /**
     * Kept from the last openHole call so the menu test can hand the editor's result back to the
     * screen that started it.
     */
    private SelectHoleWithTabActivity select;

    /** From the course list, opens course 1 and then the given hole in the editor. */
    private EditGreenInfoActivity openHole(int holeNum) {
        // Always opens the first course button, which is course 1 in these tests.
        select = openCourse(startCourseList());
        GridView grid = select.findViewById(holeNum <= 9 ? R.id.front_nine_hole_list : R.id.back_nine_hole_list);
        // Holes 1 to 9 sit in the front grid and 10 to 18 in the back grid, at position (holeNum -
        // 1) % 9; hole 3 is front position 2 and hole 18 is back position 8.
        grid.performItemClick(null, (holeNum - 1) % 9, 0);
        return next(select, EditGreenInfoActivity.class);
    }

    /** The view's next frame. */
    private static void frame(LineView view) {
        // Draws the view onto a bitmap of its own size; the tests do this after loading and after
        // each gesture, before reading getLineList.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void touch(View view, int action, float x, float y) {
        // Both the down time and the event time are 0, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * ends holds {startX, startY, endX, endY}; for the slope {20, 30, 120, 100}, the move goes to
     * the midpoint (70, 65).
     */
    private static void drag(LineView view, float[] ends) {
        touch(view, MotionEvent.ACTION_DOWN, ends[0], ends[1]);
        touch(view, MotionEvent.ACTION_MOVE, (ends[0] + ends[2]) / 2, (ends[1] + ends[3]) / 2);
        touch(view, MotionEvent.ACTION_UP, ends[2], ends[3]);
        frame(view);
    }

    /** A line's ends in the view's pixels, from its coordinates about the centre in width units. */
    private static float[] pixels(Line line, LineView view) {
        // The horizontal centre and the width scale both axes; for a view 200 pixels wide, the
        // start (0.1, 0) maps to (120, 100).
        float width = view.getMeasuredWidth();
        float centre = width / 2;
        return new float[] {centre + line.getStartPos().x * width, centre + line.getStartPos().y * width,
                centre + line.getEndPos().x * width, centre + line.getEndPos().y * width};
    }

    private static Line line(Line.LineType type, float startX, float startY, float endX, float endY) {
        Line line = new Line();
        line.setLineType(type);
        line.setStartPos(startX, startY);
        line.setEndPos(endX, endY);
        return line;
    }

    /** Course 1 with two stored lines on hole 3. */
    private List<Line> saveHoleThreeWithLines() {
        // Hole 3 is stored as V_ELLIPSE with a memo and one line of each type; the lines are
        // returned as read back from the database, so comparisons use their stored form.
        saveCourse(1, "Hill", Course.CourseType.FRONT_NINE_AS_OUT);
        saveHole(1, 3, Hole.GreenType.V_ELLIPSE, "Fast downhill");
        ArrayList<Line> lines = new ArrayList<Line>();
        lines.add(line(Line.LineType.INCLINATION_LINE, 0.1f, 0f, 0f, 0.2f));
        lines.add(line(Line.LineType.TURF_LINE, -0.2f, -0.1f, -0.1f, -0.2f));
        dao().insertLines(1, 3, lines);
        return dao().findAllLine(1, 3);
    }

    private static int shownImage(EditGreenInfoActivity editor) {
        ImageView image = editor.findViewById(R.id.image_green_shape);
        // Uses Robolectric's shadow to get the resource id the shown drawable was created from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensTheStoredHoleWithItsShapeMemoAndLines() {
        List<Line> stored = saveHoleThreeWithLines();

        EditGreenInfoActivity editor = openHole(3);

        assertEquals("Hill", text(editor, R.id.label_course_name02));
        assertEquals("3", text(editor, R.id.label_hole_number));
        assertEquals("3RD HOLE", text(editor, R.id.label_hole_name));
        // V_ELLIPSE maps to spinner position 1.
        assertEquals(1, ((Spinner) editor.findViewById(R.id.spinner_green_shape)).getSelectedItemPosition());
        assertEquals(R.drawable.v_ellipse, shownImage(editor));
        assertEquals("Fast downhill", text(editor, R.id.text_green_memo));
        LineView view = editor.findViewById(R.id.image_line);
        // Reading the lines, as a save does, leaves the shown lines in place for the next read.
        for (int read = 0; read < 2; read++) {
            frame(view);
            List<Line> shown = view.getLineList();
            assertEquals(2, shown.size());
            for (int i = 0; i < 2; i++) {
                assertEquals(stored.get(i).getLineType(), shown.get(i).getLineType());
                // Compared in pixels with a 1-pixel tolerance rather than by raw coordinates.
                assertArrayEquals(pixels(stored.get(i), view), pixels(shown.get(i), view), 1f);
            }
        }
    }

    @Test
    public void drawnLinesAreSavedWithTheHoleAndComeBackInPlace() {
        saveCourse(1, "Hill", Course.CourseType.FRONT_NINE_AS_OUT);
        EditGreenInfoActivity editor = openHole(5);
        LineView view = editor.findViewById(R.id.image_line);
        frame(view);
        float[] slope = {20, 30, 120, 100};
        float[] turf = {150, 50, 60, 180};

        editor.findViewById(R.id.button_inclination_line).performClick();
        drag(view, slope);
        editor.findViewById(R.id.button_turf_line).performClick();
        drag(view, turf);
        Spinner spinner = editor.findViewById(R.id.spinner_green_shape);
        // Position 2 is H_ELLIPSE, which the saved hole must carry.
        spinner.setSelection(2);
        ((EditText) editor.findViewById(R.id.text_green_memo)).setText("Two tiers");
        editor.findViewById(R.id.button_save_and_next).performClick();

        // Saving from hole 5 moves the editor to hole 6.
        assertEquals("6", text(editor, R.id.label_hole_number));
        Hole saved = dao().findHoleById(1, 5);
        assertEquals(Hole.GreenType.H_ELLIPSE, saved.getGreenType());
        assertEquals("Two tiers", saved.getMemo());
        // Stored turf lines come first.
        List<Line> stored = dao().findAllLine(1, 5);
        assertEquals(2, stored.size());
        assertEquals(Line.LineType.TURF_LINE, stored.get(0).getLineType());
        // The turf line was drawn second but is read back first.
        assertArrayEquals(turf, pixels(stored.get(0), view), 1f);
        assertEquals(Line.LineType.INCLINATION_LINE, stored.get(1).getLineType());
        assertArrayEquals(slope, pixels(stored.get(1), view), 1f);

        // Reopening goes through the course list again, so the shape and lines come from the
        // database.
        EditGreenInfoActivity reopened = openHole(5);
        assertEquals(R.drawable.h_ellipse, shownImage(reopened));
        LineView reopenedView = reopened.findViewById(R.id.image_line);
        frame(reopenedView);
        List<Line> shown = reopenedView.getLineList();
        assertArrayEquals(turf, pixels(shown.get(0), reopenedView), 1f);
        assertArrayEquals(slope, pixels(shown.get(1), reopenedView), 1f);
    }

    @Test
    public void deletingEveryLineAndSavingLeavesNone() {
        List<Line> stored = saveHoleThreeWithLines();
        EditGreenInfoActivity editor = openHole(3);
        LineView view = editor.findViewById(R.id.image_line);
        frame(view);

        editor.findViewById(R.id.button_delete_line).performClick();
        for (Line line : stored) {
            float[] ends = pixels(line, view);
            // In delete mode, a tap at each line's midpoint, with down and up at the same point,
            // removes that line.
            touch(view, MotionEvent.ACTION_DOWN, (ends[0] + ends[2]) / 2, (ends[1] + ends[3]) / 2);
            touch(view, MotionEvent.ACTION_UP, (ends[0] + ends[2]) / 2, (ends[1] + ends[3]) / 2);
            frame(view);
        }
        editor.findViewById(R.id.button_save_and_next).performClick();

        // After all lines are deleted, saving leaves hole 3 with no stored lines.
        assertTrue(dao().findAllLine(1, 3).isEmpty());
    }

    @Test
    public void toggleButtonsSwitchTheDrawMode() {
        saveCourse(1, "Hill", Course.CourseType.FRONT_NINE_AS_OUT);
        EditGreenInfoActivity editor = openHole(1);
        LineView view = editor.findViewById(R.id.image_line);

        editor.findViewById(R.id.button_inclination_line).performClick();
        assertEquals(LineView.DrawMode.INCLINATION_LINE, view.getDrawMode());
        // Pressing a different button switches modes directly, with no need to clear the current
        // one first.
        editor.findViewById(R.id.button_delete_line).performClick();
        assertEquals(LineView.DrawMode.DELETE_LINE, view.getDrawMode());
        editor.findViewById(R.id.button_turf_line).performClick();
        assertEquals(LineView.DrawMode.TURF_LINE, view.getDrawMode());
        editor.findViewById(R.id.button_turf_line).performClick();
        assertEquals(LineView.DrawMode.NONE, view.getDrawMode());
    }

    private static void assertAlert(EditGreenInfoActivity editor, int titleId) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Compares the latest dialog's title with the resource string.
        assertEquals(editor.getString(titleId), shadowOf(alert).getTitle());
    }

    @Test
    public void thereIsNoHolePastTheLastOrBeforeTheFirst() {
        saveCourse(1, "Hill", Course.CourseType.FRONT_NINE_AS_OUT);
        EditGreenInfoActivity last = openHole(18);
        last.findViewById(R.id.button_save_and_next).performClick();
        assertAlert(last, R.string.dialog_title_final_hole);
        // Save-and-next at hole 18 keeps showing hole 18.
        assertEquals("18", text(last, R.id.label_hole_number));

        EditGreenInfoActivity first = openHole(1);
        first.findViewById(R.id.button_save_and_prev).performClick();
        assertAlert(first, R.string.dialog_title_first_hole);
        assertEquals("1", text(first, R.id.label_hole_number));
        // Each press saved the hole it started on, so course 1 has exactly holes 18 and 1 stored.
        assertEquals(2, dao().findAllHole(1).size());
    }

    @Test
    public void menuReturnsTheHoleShownLast() {
        saveCourse(1, "Hill", Course.CourseType.FRONT_NINE_AS_OUT);
        EditGreenInfoActivity editor = openHole(9);
        ((Spinner) editor.findViewById(R.id.spinner_green_shape)).setSelection(2);
        // Moves from hole 9 to hole 10 after saving hole 9 as H_ELLIPSE.
        editor.findViewById(R.id.button_save_and_next).performClick();

        shadowOf(editor).clickMenuItem(R.string.menu_back_one);
        assertEquals(ResultConstant.RESULT_BACK_ONE, shadowOf(editor).getResultCode());
        assertEquals(10, shadowOf(editor).getResultIntent().getIntExtra("CURRENT_HOLE", 0));
        returnResult(editor, select);
        TabHost tabHost = select.findViewById(android.R.id.tabhost);
        // Hole 10 is in the back nine, so the returned CURRENT_HOLE turns the hole selection to
        // tab 1.
        assertEquals(1, tabHost.getCurrentTab());
        GridView front = select.findViewById(R.id.front_nine_hole_list);
        // Front grid position 8 is hole 9, whose saved shape the hole selection now shows.
        assertEquals(Hole.GreenType.H_ELLIPSE, ((Hole) front.getAdapter().getItem(8)).getGreenType());

        // Position 3 in the front grid opens hole 4.
        front.performItemClick(null, 3, 0);
        EditGreenInfoActivity again = next(select, EditGreenInfoActivity.class);
        shadowOf(again).clickMenuItem(R.string.menu_select_course);
        assertEquals(ResultConstant.RESULT_BACK_TO_LIST, shadowOf(again).getResultCode());
        assertEquals(4, shadowOf(again).getResultIntent().getIntExtra("CURRENT_HOLE", 0));
        returnResult(again, select);
        // CURRENT_HOLE 4 turns the hole selection back to tab 0, and RESULT_BACK_TO_LIST also
        // finishes that screen.
        assertEquals(0, tabHost.getCurrentTab());
        assertTrue(select.isFinishing());
    }
}
