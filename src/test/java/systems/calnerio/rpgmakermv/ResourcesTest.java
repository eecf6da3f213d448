/*
 * Checks the resources and the language switch. Every view binding must inflate its layout, and
 * picking a language in the overlay must store the choice and relabel the open overlay, both at
 * once and on the next start. LanguageManagement must answer a key it does not have with a
 * fallback.
 */
package systems.calnerio.rpgmakermv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import systems.calnerio.rpgmakermv.databinding.ActivityRockerSetkeyboardBinding;
import systems.calnerio.rpgmakermv.databinding.ActivityWebplayerBinding;
import systems.calnerio.rpgmakermv.databinding.FragmentDoubleKeyOverlayBinding;
import systems.calnerio.rpgmakermv.databinding.FragmentRockerOvrlayBinding;
import systems.calnerio.rpgmakermv.databinding.FragmentSingleKeyOverlayBinding;
import systems.calnerio.rpgmakermv.databinding.MouseOverlayBinding;
import systems.calnerio.rpgmakermv.databinding.MvtinterfaceOverlayBinding;
import systems.calnerio.rpgmakermv.tools.LanguageManagement;
import systems.calnerio.rpgmakermv.tools.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private WebPlayerActivity activity;

    @After
    public void tearDown() {
        if (activity != null) activity.finish();
    }

    /** Each binding finds every view it names, of the type it casts to. */
    @Test
    public void everyLayoutInflatesWithItsBinding() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // A binding's inflate throws if a view it names is missing or has another type, so
        // reaching getRoot is the check.
        assertNotNull(ActivityWebplayerBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityRockerSetkeyboardBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentRockerOvrlayBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentSingleKeyOverlayBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentDoubleKeyOverlayBinding.inflate(inflater).getRoot());
        assertNotNull(MouseOverlayBinding.inflate(inflater).getRoot());
        assertNotNull(MvtinterfaceOverlayBinding.inflate(inflater).getRoot());
    }

    @Test
    public void switchingTheLanguageStoresItAndRelabelsTheOpenOverlay() {
        activity = Game.start("0");
        Button settings = activity.overlay.getView().findViewById(R.id.setconfig_bt);
        // The settings button shows the label for language 0 before any switch.
        assertEquals("設定", settings.getText().toString());
        activity.overlay.getView().findViewById(R.id.switchlanguage_tv).performClick();
        // Item 1 in the language dialog's list is the language that gives the English labels
        // checked below.
        shadowOf(Game.dialog("言語切替").getListView()).performItemClick(1);
        assertEquals(1, SpUtils.getKeyLanguage(activity));
        assertEquals("Settings", settings.getText().toString());
        // Labels other than settings change as well, so the whole overlay is relabeled.
        assertEquals("Quit game", ((Button) activity.overlay.getView().findViewById(R.id.exit_tv)).getText().toString());
        // The next start keeps the chosen language.
        activity.finish();
        // A new start reads the stored language rather than the default.
        activity = Game.start("0");
        assertEquals("Settings", ((Button) activity.overlay.getView().findViewById(R.id.setconfig_bt)).getText().toString());
        // Puts the stored language back to 0, the value this test started from.
        SpUtils.putKeyLanguage(activity, 0);
    }

    @Test
    public void aKeyMissingFromTheLanguageTableShowsNotSet() {
        // The table must be loaded before any lookup.
        LanguageManagement.getInstance().loadStringList(RuntimeEnvironment.getApplication());
        assertEquals("Not set", LanguageManagement.getInstance().getString("no_such_key"));
        // Format placeholders are kept in the loaded strings for callers to fill.
        assertTrue(LanguageManagement.getInstance().getString("send_dialog_content").contains("%s"));
    }
}
