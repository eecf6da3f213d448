/*
 * Base fragment for on-screen game controls drawn over the web player. Subclasses build their
 * buttons in refreshKeyboard, which runs when the host activity is created. They report where the
 * game view sits through getWebViewScreen, which runs on every resume with the callback stored by
 * setSetWebviewScreen. The two touch listeners turn presses into keydown and keyup events sent
 * through JavaCallJs to the host WebPlayerActivity's player, and ask the subclass which background
 * to show.
 */
package systems.calnerio.rpgmakermv.overlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import systems.calnerio.rpgmakermv.WebPlayerActivity;
import systems.calnerio.rpgmakermv.bean.WebViewScreenBean;
import systems.calnerio.rpgmakermv.webview.JavaCallJs;

public abstract class BaseaControlOverlay extends Fragment {

    SetWebviewScreen setWebviewScreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // refreshKeyboard runs after onCreateView and before the superclass call, so subclasses
        // can use their inflated views here.
        refreshKeyboard();
        super.onActivityCreated(savedInstanceState);
    }

    public abstract void refreshKeyboard();
    public abstract void getWebViewScreen(SetWebviewScreen setWebviewScreen);
    public abstract int getBtColor(boolean istouch,int keycode,int id);

    /**
     * The default returns 0, which makes OtherKeyOnTouchListener clear the background through
     * setBackgroundResource; subclasses override it to give those keys images.
     */
    public int getotherBtColor(boolean istouch,int keycode){
        return 0;
    }

    public int getotherBtRes(boolean istouch,int keycode){
        return 0;
    }

    public SetWebviewScreen getSetWebviewScreen() {
        return setWebviewScreen;
    }

    public void setSetWebviewScreen(SetWebviewScreen setWebviewScreen) {
        this.setWebviewScreen = setWebviewScreen;
    }

    /**
     * The host must be a WebPlayerActivity or the cast throws ClassCastException, and before
     * attachment getActivity returns null.
     */
    public WebPlayerActivity getWebPlayerActivity(){
        return (WebPlayerActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This passes the stored callback, so setSetWebviewScreen must be called before the
        // fragment resumes if the subclass invokes it.
        getWebViewScreen(setWebviewScreen);
    }

    public abstract void iconCallback(String iconFileName);

    /**
     * Sends keydown on press and keyup on release or cancel to the web player, and swaps the
     * background. Other actions are consumed without sending a key event.
     */
    class KeyOnTouchListener implements View.OnTouchListener{
        private int keyEvent = 0;

        public KeyOnTouchListener(int keyEvent){
            this.keyEvent = keyEvent;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(), "keydown", keyEvent);
                view.setBackgroundResource(getBtColor(true,keyEvent,view.getId()));


           }else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(), "keyup", keyEvent);
                view.setBackgroundResource(getBtColor(false,keyEvent,view.getId()));

           }
            // Returning true consumes every event, moves included, so the view's own click
            // handling never receives them.
            return true;
        }

    }

    /**
     * Same press and release handling as KeyOnTouchListener, but the background comes from
     * getotherBtColor, which takes no view id.
     */
    class OtherKeyOnTouchListener implements View.OnTouchListener{
        private int keyEvent = 0;

        public OtherKeyOnTouchListener(int keyEvent){
            this.keyEvent = keyEvent;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(), "keydown", keyEvent);
                view.setBackgroundResource(getotherBtColor(true,keyEvent));


            }else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(), "keyup", keyEvent);
                view.setBackgroundResource(getotherBtColor(false,keyEvent));

            }
            return true;
        }

    }

    /**
     * Receives the game view's size and on-screen position from getWebViewScreen.
     */
    public interface SetWebviewScreen{
      void setScreen(WebViewScreenBean webViewScreenBean);
    };
}
