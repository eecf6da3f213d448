/*
 * Provides an abstract JavaScript bridge class whose @JavascriptInterface methods each forward a
 * page call to a protected abstract hook that a subclass implements. log is the one bridge method
 * handled directly, writing to the verbose Android log. A factory builds a WebPlayerView and
 * returns its Player.
 */
package systems.calnerio.rpgmakermv.webview;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class PlayerHelper {

    /**
     * Subclasses supply the six hooks, while the public annotated methods are what page script
     * calls by name.
     */
    abstract public static class Interface {

        @JavascriptInterface
        public void start() {
            this.onGameViewStart();
        }

        @JavascriptInterface
        public void prepare(boolean webgl, boolean webaudio, boolean fps) {

            this.onPrepare(webgl, webaudio, fps);
        }

        @JavascriptInterface
        public void close_game() {

            this.my_close_game();
        }

        @JavascriptInterface
        public void log(String message) {
            Log.v("html", "html>> " + message + "-----------------");
        }

        @JavascriptInterface
        public void iconCallback(String message) {
            this.myiconCallback(message);
        }

        @JavascriptInterface
        public void saveLocalStorage(String key, String value) {
            this.mysaveLocalStorage(key, value);
        }

        @JavascriptInterface
        public void sendLocakStorage(String value) {
            this.mysendLocakStorage(value);
        }

        abstract protected void onPrepare(boolean webgl, boolean webaudio, boolean fps);

        abstract protected void onGameViewStart();

        abstract protected void my_close_game();

        abstract protected void myiconCallback(String message);

        abstract protected void mysaveLocalStorage(String key, String value);

        abstract protected void mysendLocakStorage(String value);
    }

    /**
     * Builds a new WebPlayerView on each call and returns only its Player.
     */
    public static Player create(Context context) {
        return new WebPlayerView(context).getPlayer();
    }
}
