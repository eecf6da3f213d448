/*
 * Shared helpers for the Robolectric tests. The static block opens the save-data and auth servers
 * once per JVM and points Config.SERVER_URL and AuthConfig.AUTH_URL at them before any test reads
 * those URLs. waitFor pumps the main looper so that work posted from network threads makes
 * progress, and start, dialog and press build on it to launch the game screen and work its
 * dialogs. find and text locate views by what they show, room reaches the Room key table, and
 * record wraps the activity's player to log its calls.
 */
package systems.calnerio.rpgmakermv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.AuthServer;
import standin.SaveDataServer;
import systems.calnerio.rpgmakermv.Authandler.AuthConfig;
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyBoardDao;
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyBoardDatabase;
import systems.calnerio.rpgmakermv.tools.SpUtils;
import systems.calnerio.rpgmakermv.webview.Player;
import systems.calnerio.rpgmakermv.webview.PlayerHelper;

/** Test helper: the stand-in servers, the game screen as the app starts it, dialogs and waiting. */
public class Game {
    /**
     * Both servers live for the whole run; tests build addresses with url() and query what the
     * servers received.
     */
    public static final SaveDataServer SAVES;
    public static final AuthServer AUTH;

    static {
        try {
            SAVES = new SaveDataServer();
            AUTH = new AuthServer();
        } catch (Exception e) {
            // A server that cannot open aborts loading of this class, and so every test that uses
            // it.
            throw new ExceptionInInitializerError(e);
        }
        // Tests that point SERVER_URL elsewhere must set it back to this value, as SaveDataTest
        // does.
        Config.SERVER_URL = SAVES.url();
        AuthConfig.AUTH_URL = AUTH.url();
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline, so a condition that never holds fails after about ten seconds
        // instead of hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // Runs everything queued on the main looper, including callbacks posted from other
            // threads; the sleep gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public interface DaoCall {
        void run(GameKeyBoardDao dao);
    }

    /** Runs a call on the key table off the main thread, which Room refuses. */
    public static void room(DaoCall call) throws InterruptedException {
        // join waits for the call to finish, so whatever it stored is visible to the caller once
        // room returns.
        Thread thread = new Thread(() -> call.run(GameKeyBoardDatabase.getDatabase(RuntimeEnvironment.getApplication()).getGameKeyBoardDao()));
        thread.start();
        thread.join();
    }

    /** An address on this machine where nothing listens. */
    public static String deadUrl() throws Exception {
        // Port 0 lets the system choose a free port; the socket closes on return, so nothing
        // listens there and requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    public static WebView webView(WebPlayerActivity activity) {
        return (WebView) activity.getmPlayer().getView();
    }

    public static String lastScript(WebPlayerActivity activity) {
        // The script most recently passed to the WebView's evaluateJavascript.
        return shadowOf(webView(activity)).getLastEvaluatedJavascript();
    }

    public static PlayerHelper.Interface bridge(WebPlayerActivity activity) {
        // The page's bridge object is registered under the name aconsole.
        return (PlayerHelper.Interface) shadowOf(webView(activity)).getJavascriptInterface("aconsole");
    }

    /**
     * Launches the game screen with the key style (null: the saved one) and waits until the local
     * server's page is loaded.
     */
    public static WebPlayerActivity start(String keystyle, Intent intent) {
        // A null style leaves the stored preference as it is.
        if (keystyle != null) SpUtils.putKeystyle(RuntimeEnvironment.getApplication(), keystyle);
        ActivityController<WebPlayerActivity> controller =
                Robolectric.buildActivity(WebPlayerActivity.class, intent).setup();
        WebPlayerActivity activity = controller.get();
        // String.valueOf turns a null URL from before the first load into "null", so endsWith is
        // safe; the overlay must also have its view before tests touch it.
        waitFor(() -> String.valueOf(shadowOf(webView(activity)).getLastLoadedUrl()).endsWith("/main.html")
                && activity.overlay != null && activity.overlay.getView() != null);
        return activity;
    }

    public static WebPlayerActivity start(String keystyle) {
        return start(keystyle, new Intent());
    }

    /**
     * Puts a recorder in front of the activity's player: the scripts it evaluates and the touches
     * it gets are listed, then handed on to the player.
     */
    public static List<String> record(WebPlayerActivity activity) throws Exception {
        // A copy-on-write list, because calls may be added from other threads while a test reads
        // it.
        List<String> calls = new CopyOnWriteArrayList<>();
        Player player = activity.getmPlayer();
        Player recorder = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class},
                (proxy, method, args) -> {
                    // Scripts are stored as given, taps as "tap x,y", and touches as the action
                    // name with whole coordinates; a down at 10.7, 5.2 becomes "ACTION_DOWN 10,5".
                    if (method.getName().equals("evaluateJavascript")) calls.add((String) args[0]);
                    if (method.getName().equals("dispatchEvent")) calls.add("tap " + args[0] + "," + args[1]);
                    if (method.getName().equals("onTouchEvent")) {
                        MotionEvent e = (MotionEvent) args[0];
                        calls.add(MotionEvent.actionToString(e.getAction()) + " " + (int) e.getX() + "," + (int) e.getY());
                    }
                    // Every call, recorded or not, is forwarded to the real player, and its return
                    // value is passed back.
                    return method.invoke(player, args);
                });
        // The private field is replaced by reflection so that the activity's own calls to its
        // player go through the proxy.
        Field field = WebPlayerActivity.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        field.set(activity, recorder);
        return calls;
    }

    /** The first view under root that shows this text. */
    public static TextView find(View root, String text) {
        // contentEquals compares the CharSequence directly, so styled text matches too; the search
        // is depth-first and returns the first match in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        // Fails with an exception if no view has this id or if it is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A touch down, then up, on the view. */
    public static void press(View view) {
        // Point 1,1 lies inside any view at least two pixels wide and high.
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    public static void touch(View view, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Down time and event time are the same and meta state is 0; recycle returns the event to
        // its pool once it is dispatched.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Waits for a dialog with this title, or a message that holds this text, to show, and returns it. */
    public static AlertDialog dialog(String text) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The title must match exactly, while the message only has to contain the text; a
            // dialog without a message gives "null", which matches only that literal text.
            return d != null && d.isShowing() && (text.equals(title(d)) || String.valueOf(message(d)).contains(text));
        });
        // The cast fails if the latest dialog is not an appcompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a dialog button (DialogInterface.BUTTON_...) and runs what it posts. */
    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling afterwards runs what the click posted, such as the dismissal and any next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String message(Dialog dialog) {
        TextView view = dialog.findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    private static String title(Dialog dialog) {
        // Looks up appcompat's alertTitle id, which the appcompat AlertDialog layout uses for its
        // title.
        TextView view = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return view == null ? null : view.getText().toString();
    }
}
