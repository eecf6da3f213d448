package systems.calnerio.rpgmakermv;

import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The README's start command (not part of the test suite): the game screen launched under
 * Robolectric behind the licence check, with the stand-in servers on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        WebPlayerActivity activity = Game.start("0");
        String url = shadowOf(Game.webView(activity)).getLastLoadedUrl();
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        System.out.println("game server stand-in: " + Config.SERVER_URL);
        System.out.println("loaded: " + url + " (HTTP " + page.getResponseCode() + ")");
        System.out.println("bridge: aconsole = " + shadowOf(Game.webView(activity)).getJavascriptInterface("aconsole"));
        System.out.println("overlay: " + activity.overlay.getClass().getSimpleName());
        activity.finish();
    }
}
