package systems.calnerio.rpgmakermv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import systems.calnerio.rpgmakermv.overlay.SingleKeyOverlay;
import systems.calnerio.rpgmakermv.tools.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class WebPlayerActivityTest {
    private ActivityController<WebPlayerActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.get().finish();
    }

    @Test
    public void startLoadsTheGamePageAndShowsTheSavedOverlay() {
        SpUtils.putKeystyle(RuntimeEnvironment.getApplication(), "1");
        controller = Game.start(new Intent());
        WebPlayerActivity activity = controller.get();
        String url = shadowOf(Game.webView(activity)).getLastLoadedUrl();
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/main\\.html"));
        assertTrue(shadowOf(Game.webView(activity)).getJavascriptInterface("aconsole") instanceof WebPlayerActivity.Bootstrapper);
        assertTrue(activity.overlay instanceof SingleKeyOverlay);
        assertEquals(activity.overlay, activity.getSupportFragmentManager().findFragmentById(R.id.controverlay));
    }
}
