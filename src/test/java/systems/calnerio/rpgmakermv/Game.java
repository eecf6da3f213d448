package systems.calnerio.rpgmakermv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import standin.AuthServer;
import standin.SaveDataServer;
import systems.calnerio.rpgmakermv.Authandler.AuthConfig;

/** Test helper: the stand-in servers, the game screen as the app starts it, and waiting. */
public class Game {
    public static final SaveDataServer SAVES;
    public static final AuthServer AUTH;

    static {
        try {
            SAVES = new SaveDataServer();
            AUTH = new AuthServer();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        Config.SERVER_URL = SAVES.url();
        AuthConfig.AUTH_URL = AUTH.url();
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static WebView webView(WebPlayerActivity activity) {
        return (WebView) activity.getmPlayer().getView();
    }

    public static String lastScript(WebPlayerActivity activity) {
        return shadowOf(webView(activity)).getLastEvaluatedJavascript();
    }

    /** Launches the game screen and waits until the local server's page is loaded. */
    public static ActivityController<WebPlayerActivity> start(Intent intent) {
        ActivityController<WebPlayerActivity> controller =
                Robolectric.buildActivity(WebPlayerActivity.class, intent).setup();
        WebPlayerActivity activity = controller.get();
        waitFor(() -> String.valueOf(shadowOf(webView(activity)).getLastLoadedUrl()).endsWith("/main.html")
                && activity.overlay != null && activity.overlay.getView() != null);
        return controller;
    }
}
