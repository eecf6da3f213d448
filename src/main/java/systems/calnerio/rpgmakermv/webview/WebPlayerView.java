/*
 * Turns on JavaScript, DOM storage and autoplay in the constructor, and maps Player's methods onto
 * WebView. onHide and onShow become onPause and onResume, onDestroy becomes destroy, and the
 * one-argument loadData and evaluateJavascript fill in their other arguments.
 */
package systems.calnerio.rpgmakermv.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView that plays the game; it is its own Player.
 */
public class WebPlayerView extends WebView implements Player {

    @SuppressLint("SetJavaScriptEnabled")
    public WebPlayerView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Without DOM storage the page has no localStorage.
        settings.setDomStorageEnabled(true);
        // Lets audio and video start without a tap from the user.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // With a plain WebViewClient, pages that the player navigates to load inside this view
        // rather than in a browser.
        setWebViewClient(new WebViewClient());
    }

    public Player getPlayer() {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setKeepScreenOn() {
        setKeepScreenOn(true);
    }

    @Override
    public void loadData(String data) {
        // A null encoding means the data is not base64, and text/html is its MIME type.
        loadData(data, "text/html", null);
    }

    @Override
    public void evaluateJavascript(String script) {
        // There is no result callback, so the value of the script is dropped.
        evaluateJavascript(script, null);
    }

    @Override
    public void onHide() {
        // WebView.onPause pauses only this view; pauseTimers is a separate call.
        onPause();
    }

    @Override
    public void onShow() {
        onResume();
    }

    @Override
    public void onDestroy() {
        destroy();
    }

    /**
     * May be called from any thread; the touch is dispatched on the view's own thread.
     */
    @Override
    public void dispatchEvent(final float x, final float y) {
        post(new Runnable() {
            @Override
            public void run() {
                long time = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
                // The up event is stamped 100 ms after the down, but both are dispatched at once,
                // so the tap arrives as one down and one up.
                MotionEvent up = MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0);
                dispatchTouchEvent(down);
                dispatchTouchEvent(up);
                // Both events are recycled after dispatch, so they must not be used after this.
                down.recycle();
                up.recycle();
            }
        });
    }
}
