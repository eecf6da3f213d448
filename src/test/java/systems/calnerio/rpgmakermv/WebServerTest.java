package systems.calnerio.rpgmakermv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import systems.calnerio.rpgmakermv.server.RemoteInterceptor;

@RunWith(RobolectricTestRunner.class)
public class WebServerTest {
    private WebPlayerActivity activity;

    @After
    public void tearDown() {
        if (activity != null) activity.finish();
    }

    private String pageUrl() {
        return shadowOf(Game.webView(activity)).getLastLoadedUrl();
    }

    @Test
    public void serverAnswersTheGamePageAndNotFoundForMissingFiles() throws Exception {
        activity = Game.start("0");
        RemoteInterceptor.LOCALADDR = "";
        HttpURLConnection page = (HttpURLConnection) new URL(pageUrl()).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("function fireKeyEvent(action, keyCode)"));
        }
        HttpURLConnection missing = (HttpURLConnection) new URL(pageUrl().replace("main.html", "no/such.js")).openConnection();
        assertEquals(404, missing.getResponseCode());
        assertTrue("the interceptor saw the requests", !RemoteInterceptor.LOCALADDR.isEmpty());
    }

    @Test
    public void finishStopsTheServer() throws Exception {
        activity = Game.start("0");
        URL url = new URL(pageUrl());
        activity.finish();
        Game.waitFor(() -> {
            try {
                HttpURLConnection page = (HttpURLConnection) url.openConnection();
                page.setConnectTimeout(3000);
                page.setReadTimeout(3000);
                page.getResponseCode();
                return false;
            } catch (IOException refusedOrTimedOut) {
                return true;
            }
        });
        activity = null;
    }

    @Test
    public void controllerKeySendsKeydownThenKeyup() throws Exception {
        activity = Game.start("0");
        List<String> calls = Game.record(activity);
        Game.waitFor(() -> "ESC".equals(Game.text(activity.overlay.getView(), R.id.left1)));
        Game.press(activity.overlay.getView().findViewById(R.id.left1));
        assertEquals(List.of("fireKeyEvent('keydown',27)", "fireKeyEvent('keyup',27)"), calls);
    }

    @Test
    public void restartDialogConfirmReloadsThePage() {
        activity = Game.start("0");
        activity.overlay.getView().findViewById(R.id.refersh_tv).performClick();
        Game.press(Game.dialog("再起動"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, shadowOf(Game.webView(activity)).getReloadInvocations());
    }

    @Test
    public void backOpensTheQuitDialog() {
        activity = Game.start("0");
        activity.onBackPressed();
        assertEquals("ゲームを終了しますか？", Game.message(Game.dialog("ゲーム終了")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bridgeStartTapsTheGameAfterASecond() throws Exception {
        activity = Game.start("0");
        List<String> calls = Game.record(activity);
        Game.bridge(activity).start();
        assertTrue(calls.isEmpty());
        Game.waitFor(() -> calls.contains("tap 100.0,100.0"));
    }

    @Test
    public void bridgePrepareLoadsTheGameIndexWithItsQueries() {
        activity = Game.start("0");
        assertTrue(shadowOf(Game.webView(activity)).getLastLoadData().data.contains("aconsole.prepare( webgl(), webaudio(), false )"));
        Game.bridge(activity).prepare(true, false, true);
        Game.waitFor(() -> pageUrl().startsWith("file:"));
        assertEquals("file:///android_asset/www/index.html?webgl&noaudio&showfps", pageUrl());
        assertNull(shadowOf(Game.webView(activity)).getJavascriptInterface("aconsole"));
    }
}
