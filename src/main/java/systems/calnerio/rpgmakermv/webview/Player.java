/*
 * The player is used through this interface, so callers depend on these methods rather than on one
 * view class; WebPlayerView implements it over a WebView.
 */
package systems.calnerio.rpgmakermv.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game player that the activity, the overlays and the bridge drive.
 */
public interface Player {
    View getView();

    Context getContext();

    void setKeepScreenOn();

    void loadUrl(String url);

    void loadData(String data);

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);

    void evaluateJavascript(String script);

    /**
     * Runs the action on the view's own thread; callers on other threads reach the player through
     * it.
     */
    boolean post(Runnable action);

    void pauseTimers();

    void resumeTimers();

    /**
     * onHide and onShow pause and resume the player along with its host's lifecycle.
     */
    void onHide();

    void onShow();

    void onDestroy();

    boolean onTouchEvent(MotionEvent event);

    /**
     * A tap at x, y.
     */
    void dispatchEvent(float x, float y);
}
