/*
 * Drives each key editor end to end under Robolectric. A test starts the game screen with a key
 * style, clicks the overlay's edit entry, and builds by hand whatever activity that click asked to
 * start for a result. Taps on the editor's keyboard relabel the selected button, and the reset
 * button restores the defaults. Saving ends the editor with result 1, which the test then hands
 * back to the game screen so its overlay reloads. Rocker and mouse styles keep their keys in a
 * file and the double-key style keeps them in Room, so tearDown finishes the activity and empties
 * that table.
 */
package systems.calnerio.rpgmakermv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import systems.calnerio.rpgmakermv.asyncdata.local.DetailedInformation;
import systems.calnerio.rpgmakermv.bean.ThrBtParameter;
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyBoardDao;
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyboardParameter;

/** Each key editor, opened from its overlay's "edit keyboard", and the overlay after it. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The game screen under test, set by each test through Game.start; tearDown finishes it only
     * when a test set it.
     */
    private WebPlayerActivity activity;

    @After
    public void tearDown() throws Exception {
        if (activity != null) activity.finish();
        // Empties the Room key table so that keys saved by one test do not become the starting
        // layout of the next.
        Game.room(GameKeyBoardDao::deleteAllGameKeyboardParameter);
    }

    /** Opens the editor that the overlay's "edit keyboard" asks for, and waits for its keyboard. */
    private Activity openEditor() {
        activity.overlay.getView().findViewById(R.id.setkeyboard_tv).performClick();
        // The click only records the start request in the shadow activity; no editor exists until
        // it is built from this intent below.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) classOf(intent);
        Activity editor = Robolectric.buildActivity(type, intent).setup().get();
        // Keys are laid out after setup returns; waiting for the Q key ensures that later tapKey
        // calls find their views.
        Game.waitFor(() -> Game.find(editor.findViewById(R.id.keypoardview), "Q") != null);
        return editor;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns a class named in the intent that cannot be loaded into a test failure instead
            // of a checked exception.
            throw new AssertionError(e);
        }
    }

    private static void tapKey(Activity editor, String name) {
        // If no view under the keyboard shows this text, find returns null and the click throws,
        // which fails the test.
        Game.find(editor.findViewById(R.id.keypoardview), name).performClick();
    }

    /** The editor ends with result 1, and the game screen gets it as the app hands it on. */
    private void closedWithResult(Activity editor) {
        Game.waitFor(editor::isFinishing);
        assertEquals(1, shadowOf(editor).getResultCode());
        // Robolectric does not pass results between activities by itself, so the editor's result
        // intent is delivered to the game screen here, with the editor's own start intent as the
        // request.
        shadowOf(activity).receiveResult(editor.getIntent(), 1, shadowOf(editor).getResultIntent());
    }

    /** Leaving with an unsaved change asks first; "not save" closes with result 1. */
    private void leaveUnsaved(Activity editor, String key) {
        tapKey(editor, key);
        // The home item is the toolbar's up arrow; after the tap above there is an unsaved change,
        // so it must prompt before closing.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        // The negative button leaves without saving, yet the result is still 1, as the assertions
        // below check.
        Game.press(Game.dialog("変更を保存しますか？"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }

    /**
     * An editor that keeps its keys in a file: it loads the defaults, assigns a tapped key to the
     * first button, resets, saves, and opens again with the saved key, which the overlay shows.
     */
    private void fileEditorRoundTrip(String keystyle, int button, int reset) {
        activity = Game.start(keystyle);
        Activity editor = openEditor();
        // Seeing ESC on the button means the defaults have loaded; tapping before that could be
        // overwritten by the load.
        Game.waitFor(() -> "ESC".equals(Game.text(editor.getWindow().getDecorView(), button)));
        // The tag is the browser key code that saving stores: backspace is 8 and comma 188.
        tapKey(editor, "BAP");
        assertEquals(8, editor.findViewById(button).getTag());
        tapKey(editor, ",");
        assertEquals(188, editor.findViewById(button).getTag());
        tapKey(editor, "Q");
        // A key tapped after the others replaces them, so the button shows Q.
        assertEquals("Q", Game.text(editor.getWindow().getDecorView(), button));
        editor.findViewById(reset).performClick();
        // Reset brings back the default ESC, so only the Q tapped next is what gets saved.
        assertEquals("ESC", Game.text(editor.getWindow().getDecorView(), button));
        tapKey(editor, "Q");
        // Saving goes through the finish menu item and a confirm dialog, unlike leaveUnsaved,
        // which goes through home.
        shadowOf(editor).clickMenuItem(R.id.action_finish);
        Game.press(Game.dialog("ゲームに戻りますか？"), DialogInterface.BUTTON_POSITIVE);
        closedWithResult(editor);
        // The overlay shows Q only after it receives the editor's result, which proves the result
        // was handed on.
        Game.waitFor(() -> "Q".equals(Game.text(activity.overlay.getView(), button)));

        Activity again = openEditor();
        // A fresh editor reads the file and shows the saved Q rather than the default ESC.
        Game.waitFor(() -> "Q".equals(Game.text(again.getWindow().getDecorView(), button)));
        leaveUnsaved(again, "W");
    }

    @Test
    public void rockerEditorAssignsResetsAndSavesTheKeysToItsFile() {
        // Key style 0 opens the rocker editor, whose first button is left1 and whose reset button
        // is initset_bt.
        fileEditorRoundTrip("0", R.id.left1, R.id.initset_bt);
    }

    @Test
    public void mouseEditorAssignsResetsAndSavesTheKeysToItsFile() {
        // Key style 1 opens the mouse editor, which uses other1_bt and set_bt.
        fileEditorRoundTrip("1", R.id.other1_bt, R.id.set_bt);
    }

    /** A saved list shorter than the 13 buttons, from an older layout, gives the defaults. */
    @Test
    public void rockerEditorShowsTheDefaultsForAShortSavedList() {
        List<ThrBtParameter> old = new ArrayList<>();
        // Ten entries named K0 to K9 with codes 200 to 209; if the editor accepted the list, these
        // names would show instead of ESC and X.
        for (int i = 0; i < 10; i++) old.add(new ThrBtParameter("K" + i, 200 + i));
        DetailedInformation.saveRockerOverlayKey(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath(), old);
        activity = Game.start("0");
        Activity editor = openEditor();
        Game.waitFor(() -> "ESC".equals(Game.text(editor.getWindow().getDecorView(), R.id.left1)));
        // A second default besides ESC shows that the whole default set was used, not just the
        // first button.
        assertEquals("X", Game.text(editor.getWindow().getDecorView(), R.id.b_bt));
    }

    /** On a wide screen the mouse editor's bottom row, arrow block included, fits the keyboard. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1500dp-h700dp-mdpi")
    public void mouseEditorBottomRowFitsAWideKeyboard() {
        activity = Game.start("1");
        Activity editor = openEditor();
        ViewGroup row = editor.findViewById(R.id.keyboardline6);
        // Nine children means the arrow block has been added to the row, and a width above zero
        // means layout has run.
        Game.waitFor(() -> row.getChildCount() == 9 && row.getWidth() > 0);
        // The message shows the last child's right edge and the row width, so a failure reports
        // how far the row overflowed.
        assertTrue(row.getChildAt(8).getRight() + " > " + row.getWidth(), row.getChildAt(8).getRight() <= row.getWidth());
    }

    @Test
    public void doubleKeyEditorAssignsResetsAndSavesTheKeysToRoom() throws Exception {
        activity = Game.start("2");
        Activity editor = openEditor();
        ViewGroup firstRow = editor.findViewById(R.id.column1layoutup);
        // The first row holds three buttons once the saved or default keys are laid out.
        Game.waitFor(() -> firstRow.getChildCount() == 3);
        tapKey(editor, "Q");
        assertEquals("Q", ((TextView) firstRow.getChildAt(0)).getText().toString());
        editor.findViewById(R.id.initset_bt).performClick();
        // Reset restores SHIFT on the first button.
        assertEquals("SHIFT", ((TextView) firstRow.getChildAt(0)).getText().toString());
        // Clicking a row button selects it, so BAP goes to the second button and the Q tapped next
        // goes to the first.
        firstRow.getChildAt(1).performClick();
        tapKey(editor, "BAP");
        firstRow.getChildAt(0).performClick();
        tapKey(editor, "Q");
        shadowOf(editor).clickMenuItem(android.R.id.home);
        // Here the positive button saves before closing.
        Game.press(Game.dialog("変更を保存しますか？"), DialogInterface.BUTTON_POSITIVE);
        closedWithResult(editor);
        List<List<GameKeyboardParameter>> saved = new ArrayList<>();
        // The list carries the query result out of the lambda, which cannot assign a local
        // variable.
        Game.room(dao -> saved.add(dao.getGameKeyboardParameter()));
        // All 60 rows are written, not only the two that changed.
        assertEquals(60, saved.get(0).size());
        assertEquals("Q", saved.get(0).get(0).getKeyboardName());
        // 81 is the character code of Q, and 8 is the same backspace code that the file editors
        // tag.
        assertEquals(81, saved.get(0).get(0).getKeycodesx());
        assertEquals(8, saved.get(0).get(1).getKeycodesx());
        ViewGroup overlayRow = activity.overlay.getView().findViewById(R.id.mmtinterfacecolumn1layoutup);
        // The overlay rebuilds its row from Room after the result arrives and shows the saved Q.
        Game.waitFor(() -> overlayRow.getChildCount() == 3 && Game.find(overlayRow, "Q") != null);

        Activity again = openEditor();
        ViewGroup row = again.findViewById(R.id.column1layoutup);
        Game.waitFor(() -> row.getChildCount() == 3 && Game.find(row, "Q") != null);
        leaveUnsaved(again, "W");
    }
}
