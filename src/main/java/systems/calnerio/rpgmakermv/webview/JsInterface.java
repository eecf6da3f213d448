/*
 * Exposes methods to page JavaScript through @JavascriptInterface and passes each call on to the
 * one IconCallbackListener given at construction. log accepts messages and does nothing with them.
 */
package systems.calnerio.rpgmakermv.webview;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class JsInterface {
    @JavascriptInterface
    public void log(String message) {

    }

    /**
     * Not null-checked, so a null listener makes every bridged call throw NullPointerException.
     * Bridge calls arrive on a WebView thread rather than the main thread.
     */
    IconCallbackListener iconCallbackListener;

    public interface IconCallbackListener {
        public void iconCallback(String message);

        public void saveLocalStorage(String key, String value);

        public void getlocalStorage();
    }

    public JsInterface(IconCallbackListener iconCallbackListener) {
        this.iconCallbackListener = iconCallbackListener;
    }


    @JavascriptInterface
    public void iconCallback(String message) {
        // Logs the message verbosely before forwarding it.
        Log.v("xxx", "html2>> " + message + "-----------------------------------------");
        iconCallbackListener.iconCallback(message);
    }

    @JavascriptInterface
    public void saveLocalStorage(String key, String value) {
        iconCallbackListener.saveLocalStorage(key, value);
    }

    @JavascriptInterface
    public void getlocalStorage() {
        iconCallbackListener.getlocalStorage();
    }
}
