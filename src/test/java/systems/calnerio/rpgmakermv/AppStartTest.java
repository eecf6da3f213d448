/*
 * Robolectric tests of start-up. Game.start with style "1" must load main.html from the local
 * server, set WebPlayerActivity.Bootstrapper as the bridge, and show the single-key overlay, whose
 * game area then sizes and places the player. The second test chains CrashHandler over a recording
 * handler. It then checks both the log file and that the crash was handed on.
 */
package systems.calnerio.rpgmakermv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import systems.calnerio.rpgmakermv.overlay.SingleKeyOverlay;
import systems.calnerio.rpgmakermv.tools.LogFileTools;
import systems.calnerio.rpgmakermv.utile.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private WebPlayerActivity activity;

    @After
    public void tearDown() {
        // Finishing in tearDown lets each test start its own activity.
        if (activity != null) activity.finish();
    }

    @Test
    public void startLoadsTheGamePageAndShowsTheSavedOverlay() {
        activity = Game.start("1");
        String url = shadowOf(Game.webView(activity)).getLastLoadedUrl();
        // Only the port may vary, so any digits are accepted; host and page follow from the
        // loopback binding and the site root.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/main\\.html"));
        // The bridge set up at start-up must be the activity's Bootstrapper.
        assertTrue(Game.bridge(activity) instanceof WebPlayerActivity.Bootstrapper);
        assertTrue(activity.overlay instanceof SingleKeyOverlay);
        // The overlay must be the fragment held by the controverlay container.
        assertSame(activity.overlay, activity.getSupportFragmentManager().findFragmentById(R.id.controverlay));
        // The overlay reports its game area, and the player is moved and sized to it.
        View area = activity.overlay.getView().findViewById(R.id.ccgamev);
        RelativeLayout.LayoutParams player = (RelativeLayout.LayoutParams) Game.webView(activity).getLayoutParams();
        // Layout runs asynchronously, so the test waits until the area has a width and the player
        // has taken that width.
        Game.waitFor(() -> area.getWidth() > 0 && player.width == area.getWidth());
        assertEquals(area.getHeight(), player.height);
        assertEquals(area.getLeft(), player.leftMargin);
    }

    @Test
    public void crashHandlerAppendsTheTraceToTheLogAndHandsItOn() {
        List<Throwable> handedOn = new ArrayList<>();
        // Keeps the real handler so finally can restore it and later tests are unaffected.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            // After a second init the chain must still lead to the recording handler, not back to
            // CrashHandler, or the handler would call itself without end.
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            RuntimeException crash = new RuntimeException("boom");
            // Calls the installed handler directly instead of throwing, so the test thread goes
            // on.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            String log = LogFileTools.get_log(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath());
            // The log must begin with the trace's first line, the exception's class and message.
            assertTrue(log, log.startsWith("java.lang.RuntimeException: boom"));
            // A frame from this test class shows that the saved trace is the real stack.
            assertTrue(log, log.contains("at systems.calnerio.rpgmakermv.AppStartTest"));
            // Exactly one hand-on, with the same exception object.
            assertEquals(List.of(crash), handedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
