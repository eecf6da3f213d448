/*
 * Drives an on-screen control overlay for the game web view: a draggable cursor surface, virtual
 * mouse buttons, two wheel buttons, eight remappable key buttons and a settings menu. Cursor moves
 * become hover events and left presses become touch events sent to the player view, while right
 * presses, wheel presses and the icon query go to page script through evaluateJavascript. The
 * eight key buttons are bound in a set order: refreshKeyboard refills bts, loads the saved key
 * list on a background thread, then initdata labels each button and attaches its listener. A
 * language observer registered in onCreateView relabels the menu and is removed in onDestroyView.
 * refreshKeyboard and the menu listeners read mbinding and fileDir, so they rely on onCreateView
 * having run first.
 */
package systems.calnerio.rpgmakermv.overlay;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import systems.calnerio.rpgmakermv.DragSurfaceView;
import systems.calnerio.rpgmakermv.R;
import systems.calnerio.rpgmakermv.asyncdata.local.DetailedInformation;
import systems.calnerio.rpgmakermv.bean.ThrBtParameter;
import systems.calnerio.rpgmakermv.bean.WebViewScreenBean;
import systems.calnerio.rpgmakermv.databinding.FragmentSingleKeyOverlayBinding;
import systems.calnerio.rpgmakermv.setkey.SetKeyboardMouseActivity;
import systems.calnerio.rpgmakermv.tools.DpPX;
import systems.calnerio.rpgmakermv.tools.L;
import systems.calnerio.rpgmakermv.tools.LanguageManagement;
import systems.calnerio.rpgmakermv.utile.WeakRefHandler;

public class SingleKeyOverlay extends BaseaControlOverlay {

    private FragmentSingleKeyOverlayBinding mbinding;


    /**
     * Scratch arrays shared by the hover forwarder; only slot 0 is filled per event, and both
     * slots are nulled again right after the event is sent.
     */
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];

    //触点的坐标
    MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[2];


    /**
     * The observer key is the same literal for every instance; the handler wraps mCallback so
     * posted messages reach the key rebinding below.
     */
    public SingleKeyOverlay() {
        ObserverKey = "SingleKeyOverlay";
        handler = new WeakRefHandler(mCallback);
    }

    private final String ObserverKey;


    /**
     * Arguments are an empty Bundle; the overlay takes no parameters.
     */
    public static SingleKeyOverlay newInstance() {
        SingleKeyOverlay fragment = new SingleKeyOverlay();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fileDir is read later by the background key loader in refreshKeyboard, so it must be set
        // before that runs.
        fileDir = getActivity().getFilesDir().getAbsolutePath();
        // The binding is inflated before the base onCreateView is called, so mbinding already
        // exists when the base implementation runs; the base return value is ignored and the
        // binding root is returned instead.
        mbinding = FragmentSingleKeyOverlayBinding.inflate(inflater, container, false);
        super.onCreateView(inflater, container, savedInstanceState);

        initMouseClick();
        initMenuClick();
        LanguageManagement LM = LanguageManagement.getInstance();
        // Relabels every menu entry in the current language; the cursor toggle offers "show" while
        // the cursor surface is GONE and "hide" otherwise.
        LM.addLanguageObserver(ObserverKey, new LanguageManagement.LanguageObserver() {
            @Override
            public void changeView() {
                mbinding.setBt.setText(LM.getString("set_up"));
                mbinding.switchkeyboardTv.setText(LM.getString("switch_keyboard"));
                mbinding.setkeyboardTv.setText(LM.getString("edit_keyboard"));
                mbinding.refershTv.setText(LM.getString("restart"));
                mbinding.sendcofigTv.setText(LM.getString("upload_archive"));
                mbinding.getcofigTv.setText(LM.getString("download_archive"));
                mbinding.switchlanguageTv.setText(LM.getString("switch_language"));
                String hitsconfig = LM.getString("hide_cursor");
                String showsconfig = LM.getString("show_cursor");
                mbinding.showmouseTv.setText(
                        mbinding.ccgamev.getVisibility() == View.GONE
                                ? showsconfig : hitsconfig);
                mbinding.exitTv.setText(LM.getString("end_game"));
            }

        });
        return mbinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private List<Button> bts = new ArrayList<>();

    /**
     * Order matters: button i gets entry i of keyList in initdata, so this list must line up with
     * the default key order there (index 0 is ESC, index 7 is Z).
     */
    private void intBts() {
        bts.clear();
        bts.add(mbinding.other1Bt);//ESC
        bts.add(mbinding.other2Bt);//上
        bts.add(mbinding.other3Bt);//C
        bts.add(mbinding.other4Bt);//SHIFT
        bts.add(mbinding.other1Rbt);//SPa
        bts.add(mbinding.other2Rbt);//下
        bts.add(mbinding.other3Rbt);//X
        bts.add(mbinding.other4Rbt);//Z
    }


    @Override
    public void onResume() {
        super.onResume();
        // Asks the page script for its current cursor icon each time the overlay resumes.
        initIcon();
        LanguageManagement LM = LanguageManagement.getInstance();
        String hitsconfig = LM.getString("hide_cursor");
        String showsconfig = LM.getString("show_cursor");
        // Refreshes the toggle label because the cursor visibility may have changed while paused.
        mbinding.showmouseTv.setText(
                mbinding.ccgamev.getVisibility() == View.GONE
                        ? showsconfig : hitsconfig);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes away so a later language change does not write to
        // destroyed views.
        LanguageManagement.getInstance().DelLanguageObserver(ObserverKey);
        super.onDestroyView();

    }


    public void initMouseClick() {
        mbinding.setBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings button only toggles the menu panel between VISIBLE and GONE.
                mbinding.setconfigTv.setVisibility(mbinding.setconfigTv.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        mbinding.upTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN sends keydown and UP sends keyup; moves and cancels are ignored. Returning
                // true consumes the gesture, which keeps ACTION_UP coming to this view.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mousewheelUp("keydown");
                        break;
                    case MotionEvent.ACTION_UP:
                        mousewheelUp("keyup");
                        break;
                }
                return true;
            }
        });
        mbinding.downTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mousewheelDown("keydown");
                        break;
                    case MotionEvent.ACTION_UP:
                        mousewheelDown("keyup");
                        break;
                }
                return true;
            }
        });
        mbinding.lTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Presses do nothing while the cursor is hidden, yet the touch is still consumed.
                if (mbinding.ccgamev.getVisibility() == View.VISIBLE) {
                    int action = event.getAction();
                    L.v("Cx" + mbinding.ccgamev.getCx());
                    L.v("Cy" + mbinding.ccgamev.getCy());
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            v.setBackgroundResource(R.drawable.mousebtlz);

                            // A synthetic touch at the cursor position in pixels, fed straight to
                            // the player view; downTime is now and eventTime is one second later,
                            // with meta state 0.
                            MotionEvent downEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 1000, MotionEvent.ACTION_DOWN, mbinding.ccgamev.getCx(), mbinding.ccgamev.getCy(), 0);
                            getWebPlayerActivity().getmPlayer()
                                    .onTouchEvent(downEvent);
                            // Recycled right after dispatch, so the event must not be kept
                            // anywhere.
                            downEvent.recycle();
                            break;
                        case MotionEvent.ACTION_UP:
                            v.setBackgroundResource(R.drawable.mousebtl);

                            MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 1000, MotionEvent.ACTION_UP, mbinding.ccgamev.getCx(), mbinding.ccgamev.getCy(), 0);
                            getWebPlayerActivity().getmPlayer()
                                    .onTouchEvent(upEvent);
                            upEvent.recycle();
                            break;
                    }
                }
                return true;
            }
        });
        mbinding.rTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Unlike the left button, the right button goes through page script: cursor pixels
                // are converted with px2dip and button number 2 is passed.
                if (mbinding.ccgamev.getVisibility() == View.VISIBLE) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            v.setBackgroundResource(R.drawable.mousebtrz);

                            rightEvent("mousedown", DpPX.px2dip(getWebPlayerActivity(),
                                    mbinding.ccgamev.getCx()), DpPX.px2dip(getWebPlayerActivity(),
                                    mbinding.ccgamev.getCy()), 2);
                            break;
                        case MotionEvent.ACTION_UP:
                            rightEvent("mouseup", DpPX.px2dip(getWebPlayerActivity(),
                                    mbinding.ccgamev.getCx()), DpPX.px2dip(getWebPlayerActivity(),
                                    mbinding.ccgamev.getCy()), 2);

                            v.setBackgroundResource(R.drawable.mousebtr);
                            break;
                    }
                }
                return true;
            }
        });
        // Only cursor moves are forwarded; leaving the surface is ignored.
        mbinding.ccgamev
                .setMouseEven(new DragSurfaceView.MouseEven() {
                    @Override
                    public void mouseleave(float downX, float downY) {
                    }

                    @Override
                    public void mouseMOVE(float downX, float downY) {

                        // 以鼠标悬停移动事件把光标位置传给游戏
                        MotionEvent.PointerProperties pp = new
                                MotionEvent.PointerProperties();
                        // Pointer id 0 with a mouse tool type, so the player sees a mouse hovering
                        // rather than a finger.
                        pp.id = 0;
                        pp.toolType = MotionEvent.TOOL_TYPE_MOUSE;
                        MotionEvent.PointerCoords pc = new
                                MotionEvent.PointerCoords();
                        pc.x = downX;
                        pc.y = downY;
                        // Pressure and size are fixed at 1.
                        pc.pressure = 1;
                        pc.size = 1;
                        properties[0] = pp;
                        pointerCoords[0] = pc;
                        // pointerCount is 1, so only slot 0 of the arrays is read; the remaining
                        // arguments are meta state 0, button state 0, x and y precision 1, device
                        // id -1, and edge flags, source and flags 0.
                        MotionEvent hoverEvent = MotionEvent.obtain(
                                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_HOVER_MOVE,
                                1, properties, pointerCoords, 0,
                                0, 1, 1,
                                -1, 0, 0, 0);
                        getWebPlayerActivity().getmPlayer()
                                .onTouchEvent(hoverEvent);
                        hoverEvent.recycle();
                        // Clearing the slots leaves the shared arrays holding no pointer objects
                        // between events.
                        properties[0] = null;
                        properties[1] = null;
                        pointerCoords[0] = null;
                        pointerCoords[1] = null;
                    }
                });
    }

    private void initMenuClick() {
        mbinding.showmouseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageManagement LM = LanguageManagement.getInstance();

                String hitsconfig = LM.getString("hide_cursor");
                String showsconfig = LM.getString("show_cursor");
                // The label is chosen from the visibility before the toggle on the next line: if
                // the cursor is visible, the label becomes "show" and the cursor is then hidden,
                // and the reverse when it is GONE.
                mbinding.showmouseTv.setText(mbinding.ccgamev.getVisibility() != View.GONE ? showsconfig : hitsconfig);
                mbinding.ccgamev.setVisibility(mbinding.ccgamev.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        mbinding.logoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWebPlayerActivity().showlogoutDaog();
            }
        });
        mbinding.sendcofigTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Upload and download both call the same host method and differ only by
                        // the mode string passed.
                        getWebPlayerActivity().getwebServerLocakStorageLastTime("gosend");
                    }
                });
        mbinding.getcofigTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWebPlayerActivity().getwebServerLocakStorageLastTime("godownload");
                    }
                });
        mbinding.exitTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWebPlayerActivity().onBackPressed();
                    }
                });
        mbinding.refershTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWebPlayerActivity().refreshWebview();
                    }
                });
        mbinding.setkeyboardTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Started from the host activity with request code 1, so the result goes
                        // to the host, not to this fragment.
                        getWebPlayerActivity().startActivityForResult(new Intent(getWebPlayerActivity(), SetKeyboardMouseActivity.class), 1);

                    }
                });
        mbinding.switchkeyboardTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The cursor is hidden before the keyboard choice dialog opens.
                        mbinding.ccgamev.setVisibility(View.GONE);
                        getWebPlayerActivity().showSingleChoiceDialog();
                    }
                });

        mbinding.switchlanguageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWebPlayerActivity().showSwitchLanguageDialog();
            }
        });

    }

    private Handler handler;
    /**
     * Message 2 reruns initdata on the handler thread; returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    initdata();
                    break;
            }
            return false;
        }
    };

    /**
     * Fills the rightEvent template, for example ("mousedown", 120, 80, 2) becomes
     * rightEvent('mousedown', 120 , 80,2).
     */
    public void rightEvent(String downtype, int x, int y, int button) {
        getWebPlayerActivity().getmPlayer()
                .evaluateJavascript(
                        String.format(
                                rightEvent,
                                downtype,
                                x,
                                y,
                                button));
    }

    String rightEvent = "rightEvent('%s', %d , %d,%d)";

    /**
     * Same shape as rightEvent but fills the leftEvent template.
     */
    public void leftEvent(String downtype, int x, int y, int button) {
        getWebPlayerActivity().getmPlayer()
                .evaluateJavascript(
                        String.format(
                                leftEvent,
                                downtype,
                                x,
                                y,
                                button));
    }

    String leftEvent = "leftEvent('%s', %d , %d,%d)";

    String geticon = "geticon()";

    public void initIcon() {
        // Runs geticon() in the page and ignores any value it returns here.
        getWebPlayerActivity().getmPlayer()
                .evaluateJavascript(geticon);
    }

    /**
     * Wheel templates take one quoted argument, "keydown" or "keyup" as sent by the wheel buttons.
     */
    String mousewheelup = "mousewheelup('%s')";
    String mousewheeldown = "mousewheeldown('%s')";

    public void mousewheelUp(String action) {
        getWebPlayerActivity().getmPlayer()
                .evaluateJavascript(
                        String.format(
                                mousewheelup,
                                action));
    }

    public void mousewheelDown(String action) {
        getWebPlayerActivity().getmPlayer()
                .evaluateJavascript(
                        String.format(
                                mousewheeldown,
                                action));
    }


    /**
     * Bitmaps cached by asset path; a path that fails to load is not stored, so it is retried on
     * each request.
     */
    private Map<String, Bitmap> icondic = new HashMap<>();

    public void setIcondic(String key) {

        // On a miss the bitmap is loaded once and kept; a null load returns early and leaves the
        // cursor image unchanged.
        if (!icondic.containsKey(key)) {

            Bitmap assertspng = getAssertspng(key);
            if (assertspng == null) {
                return;
            }
            icondic.put(key, assertspng);
        }
        mbinding.ccgamev.setmBitmap(icondic.get(key));
    }

    /**
     * Reads an image from the www folder inside the app assets; returns null only when the asset
     * cannot be opened.
     */
    private Bitmap getAssertspng(String path) {


        Bitmap image = null;
        AssetManager am = getWebPlayerActivity().getAssets();
        InputStream is = null;
        try {
            is = am.open("www/" + path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Decoded through Drawable and cast to BitmapDrawable to get the Bitmap; the stream is
        // closed only after decoding.
        image = ((BitmapDrawable) Drawable.createFromStream(is, null)).getBitmap();
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }

    private String fileDir;

    /**
     * Written by the background loader and read by initdata on the main thread.
     */
    List<ThrBtParameter> keyList;

    @Override
    public void getWebViewScreen(final SetWebviewScreen setWebviewScreen) {

        // Posted so it runs after layout, when the cursor surface has its measured width and
        // height; the position reported is in screen coordinates.
        mbinding.ccgamev.post(
                new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        mbinding.ccgamev.getLocationOnScreen(location);
                        float x = location[0];
                        float y = location[1];
                        setWebviewScreen.setScreen(
                                new WebViewScreenBean(
                                        mbinding.ccgamev.getWidth(), mbinding.ccgamev.getHeight(), x, y));

                    }
                });
    }

    @Override
    public void refreshKeyboard() {

        // bts is refilled first so it holds the buttons of the current binding before initdata
        // walks it.
        intBts();
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                // Loads the saved key list off the main thread; onPostExecute then applies it on
                // the main thread.
                keyList = DetailedInformation.getSingleKeyOverlayKey(fileDir);
                return null;
            }

            @Override
            protected void onProgressUpdate(Object[] values) {
                super.onProgressUpdate(values);
                initdata();
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                initdata();
            }
        }.execute();
    }

    private void initdata() {
        // Falls back to the defaults when nothing was loaded or fewer than eight keys exist;
        // entries past the eighth are ignored because the loop runs over bts.
        if (keyList == null || keyList.size() < 8) {
            // 默认按键，键值为网页键码
            keyList = new ArrayList<>();
            keyList.add(new ThrBtParameter("ESC", 27));//ESC
            keyList.add(new ThrBtParameter("↑", 38));//上
            keyList.add(new ThrBtParameter("C", 67));//C
            keyList.add(new ThrBtParameter("SHIFT", 16));//SHIFT
            keyList.add(new ThrBtParameter("SPA", 32));//SPACE
            keyList.add(new ThrBtParameter("↓", 40));//下
            keyList.add(new ThrBtParameter("X", 88));//X
            keyList.add(new ThrBtParameter("Z", 90));//Z
        } else {
            L.v(keyList.toString());
        }

        // Each button's tag holds its key code, which is also passed to its touch listener.
        for (int i = 0; i < bts.size(); i++) {
            bts.get(i).setTag(keyList.get(i).getKeycodesx());
            bts.get(i).setText(
                    keyList.get(i).getKeyboardName());
            // A key named F5 reloads the web view on click instead of sending a key code.
            if (keyList.get(i).getKeyboardName().equals("F5")) {
                bts.get(i).setOnTouchListener(null);
                bts.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWebPlayerActivity().refreshWebview();
                    }
                });
            } else {
                // Listeners are swapped in both directions, so a button remapped away from F5
                // loses its reload click handler.
                bts.get(i).setOnClickListener(null);
                bts.get(i).setOnTouchListener(new KeyOnTouchListener((Integer) bts.get(i).getTag()));
            }

        }

    }

    @Override
    public void iconCallback(String value) {
        String findkey = "(\"";
        String endkey = "\")";
        // Extracts the text between the first (" and the first "); for example x("a.png") gives
        // start 1 + 2 = 3 and end 8, so substring(3, 8) is a.png.
        int iconindexOf = value.indexOf(findkey);
        int endindexOf = value.indexOf(endkey);
        String keyvalue = value.substring(iconindexOf + 2, endindexOf);
        setIcondic(keyvalue);
    }

    @Override
    public int getBtColor(boolean isdown, int keycode, int id) {
        // Only the pressed flag matters here: true gives bnt2, false gives bnt1. The key code and
        // id do not affect the result.
        return isdown ? R.mipmap.bnt2 : R.mipmap.bnt1;
    }
}
