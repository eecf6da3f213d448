/*
 * Robolectric tests of the three on-screen controllers and the keyboard switcher. Each test starts
 * WebPlayerActivity through Game with a style: "0" is the rocker, "1" single-key and "2"
 * double-key. It then records the scripts the overlay sends to the page and compares them with
 * pairs built by keys. Saved layouts come from DetailedInformation files or from the Room table,
 * which tearDown empties after each test. Dialogs are found by the app's Japanese titles.
 */
package systems.calnerio.rpgmakermv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import systems.calnerio.rpgmakermv.asyncdata.local.DetailedInformation;
import systems.calnerio.rpgmakermv.bean.ThrBtParameter;
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyBoardDao;
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyboardParameter;
import systems.calnerio.rpgmakermv.overlay.SingleKeyOverlay;
import systems.calnerio.rpgmakermv.tools.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class ControllerTest {
    private WebPlayerActivity activity;

    @After
    public void tearDown() throws Exception {
        if (activity != null) activity.finish();
        // Room rows outlive the activity, so they are deleted after every test.
        Game.room(GameKeyBoardDao::deleteAllGameKeyboardParameter);
    }

    private View view(int id) {
        // Looks ids up inside the current overlay's view, so the lookup follows an overlay that
        // has been replaced.
        return activity.overlay.getView().findViewById(id);
    }

    /**
     * Builds the expected scripts, keydown then keyup for each code: keys(38, 40) gives keydown
     * 38, keyup 38, keydown 40, keyup 40.
     */
    private static List<String> keys(int... codes) {
        List<String> scripts = new ArrayList<>();
        for (int code : codes) {
            scripts.add("fireKeyEvent('keydown'," + code + ")");
            scripts.add("fireKeyEvent('keyup'," + code + ")");
        }
        return scripts;
    }

    private static List<ThrBtParameter> saved(String... names) {
        List<ThrBtParameter> list = new ArrayList<>();
        // Codes are 200 plus the position, except F5, which gets 116: saved("F5", "Q", "b") gives
        // 116, 201 and 202.
        for (int i = 0; i < names.length; i++) list.add(new ThrBtParameter(names[i], names[i].equals("F5") ? 116 : 200 + i));
        return list;
    }

    @Test
    public void joystickUpRightPressesUpAndRightAndTheCentreReleasesThem() throws Exception {
        activity = Game.start("0");
        // Recording starts after start-up, so only the scripts caused by the touches below are
        // seen.
        List<String> calls = Game.record(activity);
        View stick = view(R.id.rocker_view);
        Game.waitFor(() -> stick.getWidth() > 0 && stick.getHeight() > 0);
        // The touch starts at the centre; the move to (width, 0) is the top-right corner, which
        // means up and right.
        float cx = stick.getWidth() / 2f, cy = stick.getHeight() / 2f;
        Game.touch(stick, MotionEvent.ACTION_DOWN, cx, cy);
        Game.touch(stick, MotionEvent.ACTION_MOVE, stick.getWidth(), 0);
        // Up-right presses up (38) and then right (39), in that order.
        assertEquals(List.of("fireKeyEvent('keydown',38)", "fireKeyEvent('keydown',39)"), calls);
        Game.touch(stick, MotionEvent.ACTION_MOVE, cx, cy);
        // Returning to the centre releases both keys; their keyups are entries 2 and 3, after the
        // two keydowns.
        assertEquals(List.of("fireKeyEvent('keyup',38)", "fireKeyEvent('keyup',39)"), calls.subList(2, 4));
    }

    @Test
    public void rockerArrowsAndButtonsSendTheDefaultKeys() throws Exception {
        activity = Game.start("0");
        // The test waits until left1 shows the default ESC, meaning the key list has loaded.
        Game.waitFor(() -> "ESC".equals(Game.text(activity.overlay.getView(), R.id.left1)));
        List<String> calls = Game.record(activity);
        int[] ids = {R.id.up_iv, R.id.down_iv, R.id.left_iv, R.id.reight_iv, R.id.left1, R.id.left2, R.id.left3, R.id.left4,
                R.id.left5, R.id.reight1, R.id.reight2, R.id.reight3, R.id.reight4, R.id.other1_bt, R.id.other2_bt, R.id.other3_bt, R.id.other4_bt};
        for (int id : ids) Game.press(view(id));
        // Codes pair with the ids by position: up_iv 38, down_iv 40, left_iv 37, reight_iv 39,
        // left1 27 (ESC), and so on to other4_bt 88.
        assertEquals(keys(38, 40, 37, 39, 27, 87, 65, 83, 68, 32, 90, 17, 16, 67, 86, 13, 88), calls);
    }

    @Test
    public void rockerUsesTheSavedKeysAndF5Reloads() throws Exception {
        // Thirteen saved keys fill left1 through other4_bt in order; the arrows keep their
        // defaults. Index 0 (left1) and index 12 (other4_bt) are both F5.
        DetailedInformation.saveRockerOverlayKey(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath(),
                saved("F5", "Q", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "F5"));
        activity = Game.start("0");
        Game.waitFor(() -> "F5".equals(Game.text(activity.overlay.getView(), R.id.left1)));
        List<String> calls = Game.record(activity);
        Game.press(view(R.id.left2));
        Game.press(view(R.id.other3_bt));
        // left2 is index 1, giving 201; other3_bt is index 11 ("k"), giving 211.
        assertEquals(keys(201, 211), calls);
        // A button set to F5 sends no key; it opens a reload dialog, and its negative button
        // confirms.
        view(R.id.other4_bt).performClick();
        Game.press(Game.dialog("再起動"), DialogInterface.BUTTON_NEGATIVE);
        view(R.id.left1).performClick();
        Game.press(Game.dialog("再起動"), DialogInterface.BUTTON_NEGATIVE);
        // One reload for each confirmed dialog, from other4_bt and from left1.
        assertEquals(2, shadowOf(Game.webView(activity)).getReloadInvocations());
    }

    @Test
    public void singleKeyButtonsCursorMouseAndWheel() throws Exception {
        activity = Game.start("1");
        // The test waits until other1_bt shows the default ESC, meaning the key list has loaded.
        Game.waitFor(() -> "ESC".equals(Game.text(activity.overlay.getView(), R.id.other1_bt)));
        List<String> calls = Game.record(activity);
        for (int id : new int[]{R.id.other1_bt, R.id.other2_bt, R.id.other3_bt, R.id.other4_bt,
                R.id.other1_rbt, R.id.other2_rbt, R.id.other3_rbt, R.id.other4_rbt}) {
            Game.press(view(id));
        }
        // In id order: other1_bt 27, other2_bt 38, other3_bt 67, other4_bt 16, then other1_rbt
        // through other4_rbt 32, 40, 88 and 90.
        assertEquals(keys(27, 38, 67, 16, 32, 40, 88, 90), calls);
        calls.clear();
        View cursor = view(R.id.ccgamev);
        Game.touch(cursor, MotionEvent.ACTION_DOWN, 10, 10);
        // Drags the cursor view from (10, 10) to (30, 40).
        Game.touch(cursor, MotionEvent.ACTION_UP, 30, 40);
        Game.press(view(R.id.l_tv));
        Game.press(view(R.id.r_tv));
        Game.press(view(R.id.up_tv));
        Game.press(view(R.id.down_tv));
        // The down reports 0,0, not the touch point, and the up moves the cursor to 30,40. l_tv
        // then taps there, r_tv sends button 2 at the same point, and up_tv and down_tv send wheel
        // events. The names are changed from ACTION_HOVER_MOVE to HOVER_MOVE before comparing.
        assertEquals(Arrays.asList("HOVER_MOVE 0,0", "HOVER_MOVE 30,40", "ACTION_DOWN 30,40", "ACTION_UP 30,40",
                "rightEvent('mousedown', 30 , 40,2)", "rightEvent('mouseup', 30 , 40,2)",
                "mousewheelup('keydown')", "mousewheelup('keyup')", "mousewheeldown('keydown')", "mousewheeldown('keyup')"),
                calls.stream().map(c -> c.replace("ACTION_HOVER_MOVE", "HOVER_MOVE")).collect(Collectors.toList()));

        calls.clear();
        view(R.id.showmouse_tv).performClick();
        // Hiding makes the cursor GONE and changes the toggle's label to its show-cursor text.
        assertEquals(View.GONE, cursor.getVisibility());
        assertEquals("カーソル表示", Game.text(activity.overlay.getView(), R.id.showmouse_tv));
        Game.press(view(R.id.l_tv));
        // While the cursor is hidden, the left click sends nothing.
        assertTrue(calls.isEmpty());
        view(R.id.showmouse_tv).performClick();
        assertEquals(View.VISIBLE, cursor.getVisibility());
    }

    @Test
    public void singleKeyUsesTheSavedKeysAndThePageCursor() throws Exception {
        // Eight saved keys: other1_bt is index 0, giving 200, and other4_rbt is index 7, set to
        // F5.
        DetailedInformation.saveSingleKeyOverlayKey(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath(),
                saved("a", "b", "c", "d", "e", "f", "g", "F5"));
        activity = Game.start("1");
        Game.waitFor(() -> "F5".equals(Game.text(activity.overlay.getView(), R.id.other4_rbt)));
        List<String> calls = Game.record(activity);
        Game.press(view(R.id.other1_bt));
        assertEquals(keys(200), calls);
        view(R.id.other4_rbt).performClick();
        // Clicking the F5 key must open the reload dialog.
        Game.dialog("再起動");

        // mBitmap is read with get(null), so it is a static field shared by every cursor view.
        Field field = DragSurfaceView.class.getDeclaredField("mBitmap");
        field.setAccessible(true);
        Object before = field.get(null);
        // Passes the bridge a geticon call with an image path; the test then expects a new bitmap.
        Game.bridge(activity).iconCallback("geticon(\"img/cursor.png\")");
        Bitmap cursor = (Bitmap) field.get(null);
        assertNotSame(before, cursor);
        // The new cursor bitmap must be 24 pixels wide.
        assertEquals(24, cursor.getWidth());
    }

    /** The cursor's drawing thread, started with the surface, ends when the window hides. */
    @Test
    public void cursorThreadEndsWhenTheWindowHides() throws Exception {
        activity = Game.start("1");
        DragSurfaceView cursor = (DragSurfaceView) view(R.id.ccgamev);
        // surfaceCreated is called directly to start the drawing thread.
        cursor.surfaceCreated(cursor.getHolder());
        Field field = DragSurfaceView.class.getDeclaredField("thread");
        field.setAccessible(true);
        Thread thread = (Thread) field.get(cursor);
        // Gives the thread time to start before the check.
        Thread.sleep(100);
        assertTrue(thread.isAlive());
        cursor.dispatchWindowVisibilityChanged(View.GONE);
        // Waits up to 2 s for the thread to exit.
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void doubleKeyShowsTheDefaultKeysInFourRowsOrTheSavedOnes() throws Exception {
        activity = Game.start("2");
        int[] rows = {R.id.mmtinterfacecolumn1layoutup, R.id.mmtinterfacecolumn1layoutdown,
                R.id.mmtinterfacecolumn2layoutup, R.id.mmtinterfacecolumn2layoutdown};
        Game.waitFor(() -> ((ViewGroup) view(rows[3])).getChildCount() > 0);
        int[] counts = new int[4];
        for (int i = 0; i < 4; i++) counts[i] = ((ViewGroup) view(rows[i])).getChildCount();
        // The default layout has four rows of 3, 29, 4 and 24 keys, 60 in all.
        assertEquals("[3, 29, 4, 24]", Arrays.toString(counts));
        // The activity is finished before keys are saved, so the next start reads the new rows.
        activity.finish();

        // Two saved keys, with 2 and 4 as their third arguments: Q (81) must appear in the second
        // row and F5 (116) in the fourth, giving counts 0, 1, 0, 1.
        Game.room(dao -> dao.insertGameKeyboardParameter(new GameKeyboardParameter(0, "Q", 2, 81), new GameKeyboardParameter(1, "F5", 4, 116)));
        activity = Game.start("2");
        Game.waitFor(() -> ((ViewGroup) view(rows[3])).getChildCount() > 0);
        for (int i = 0; i < 4; i++) counts[i] = ((ViewGroup) view(rows[i])).getChildCount();
        assertEquals("[0, 1, 0, 1]", Arrays.toString(counts));
        List<String> calls = Game.record(activity);
        Game.press(((ViewGroup) view(rows[1])).getChildAt(0));
        // The only key in the second row is Q, which sends 81.
        assertEquals(keys(81), calls);
        ((ViewGroup) view(rows[3])).getChildAt(0).performClick();
        // Clicking the F5 key in the fourth row must open the reload dialog.
        Game.dialog("再起動");
    }

    @Test
    public void switchKeyboardDialogReplacesTheOverlayAndIsRemembered() {
        activity = Game.start("0");
        view(R.id.switch_bt).performClick();
        // Picks the second entry, index 1, which is the single-key style.
        shadowOf(Game.dialog("キーボード切替").getListView()).performItemClick(1);
        Game.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.controverlay) instanceof SingleKeyOverlay);
        // The choice is stored as "1" through tools.SpUtils.
        assertEquals("1", SpUtils.getKeystyle(activity));
        activity.finish();
        // With no style given, start-up falls back to the stored one, so the single-key overlay
        // appears again.
        activity = Game.start(null);
        assertTrue(activity.overlay instanceof SingleKeyOverlay);
        assertSame(activity.overlay, activity.getSupportFragmentManager().findFragmentById(R.id.controverlay));
    }
}
