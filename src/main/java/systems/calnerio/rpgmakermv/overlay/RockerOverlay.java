/*
 * Runs an on-screen controller overlay: a joystick and four arrow images send keydown and keyup
 * events through JavaCallJs.sendKeyEven to the host activity's player, while nine text buttons and
 * four image buttons are bound to a 13-entry key list. onCreateView inflates the layout, makes the
 * joystick and key areas square once they are laid out, wires the menu actions and registers a
 * language observer, which onDestroyView removes. The key list is read on a background thread when
 * refreshKeyboard is called and returned through a Handler to mCallback. Only then does initdata
 * bind the buttons and the arrow listeners. The menu actions themselves are carried out by the
 * host activity reached through getWebPlayerActivity.
 */
package systems.calnerio.rpgmakermv.overlay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.shy.rockerview.MyRockerView;

import java.util.ArrayList;
import java.util.List;

import systems.calnerio.rpgmakermv.R;
import systems.calnerio.rpgmakermv.asyncdata.local.DetailedInformation;
import systems.calnerio.rpgmakermv.bean.ThrBtParameter;
import systems.calnerio.rpgmakermv.bean.WebViewScreenBean;
import systems.calnerio.rpgmakermv.databinding.FragmentRockerOvrlayBinding;
import systems.calnerio.rpgmakermv.setkey.SetKeyboardRokerActivity;
import systems.calnerio.rpgmakermv.tools.L;
import systems.calnerio.rpgmakermv.tools.LanguageManagement;
import systems.calnerio.rpgmakermv.utile.WeakRefHandler;
import systems.calnerio.rpgmakermv.webview.JavaCallJs;
import systems.calnerio.rpgmakermv.webview.KeyEvent;

/**
 * Overlay whose lifecycle methods follow the Fragment pattern; the overrides near the end answer
 * the base type's requests for button images, the game view's screen rectangle and keyboard
 * refreshes.
 */
public class RockerOverlay extends BaseaControlOverlay  {


    /**
     * Inflated in onCreateView; every listener and posted runnable below reads views through it,
     * so none of them can run before onCreateView.
     */
    private FragmentRockerOvrlayBinding mbinding;


    /**
     * Key list bound to the buttons: indices 0 to 8 label the nine text buttons, and 9 to 12 drive
     * the four image buttons and their released images. It is null until the first load finishes,
     * and it is replaced by a 13-entry default when the load yields fewer than 13 entries.
     */
    List<ThrBtParameter> rockerlayBean;

    /**
     * App files directory, captured in onCreateView and read by the background thread in
     * getgamekey.
     */
    private String fileDir;

    /**
     * Created in onCreateView around mCallback; getgamekey sends the loaded key list through it.
     */
    private Handler handler;

    static RockerOverlay fragment;



    /**
     * Rebuilt in initBts on every key-list load; its order matches indices 0 to 8 of
     * rockerlayBean.
     */
    private List<Button> bts=new ArrayList<>();

    /**
     * Image buttons, matched in order to rockerlayBean indices 9 to 12.
     */
    private List<ImageButton> otherBts=new ArrayList<>();

    private ThrBtParameter thrBtParameter;


    /**
     * The language observer is registered in onCreateView and removed in onDestroyView under this
     * key. Both calls must use the same key, or the observer stays registered after the views are
     * gone.
     */
    private final String ObserverKey="RockerOverlay";

    public RockerOverlay() {
        // Required empty public constructor
    }



    /**
     * Takes no arguments; all setup happens in onCreateView.
     */
    public static RockerOverlay newInstance() {
        return new RockerOverlay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Captured before any key load can start, because getgamekey's background thread passes it
        // to the reader.
        fileDir= getActivity().getFilesDir().getAbsolutePath();
        mbinding= FragmentRockerOvrlayBinding.inflate(inflater,container,false);
        // mCallback is a field initialiser, so it is already set when construction finishes and
        // before this line runs.
        handler=new WeakRefHandler(mCallback);
        super.onCreateView(inflater,container,savedInstanceState);
        // Deferred until after layout so getMeasuredWidth returns the laid-out width rather than a
        // possible 0. The joystick area is made square (height set to width) and its parts are
        // sized from that side. Example: a side of 400 gives a 60 px centre, vertical arrows 128
        // wide by 160 tall, and horizontal arrows 160 wide by 128 tall.
        mbinding.rockerLayout.post(new Runnable() {
            @Override
            public void run() {
                int side=mbinding.rockerLayout.getMeasuredWidth();
                ViewGroup.LayoutParams params = mbinding.rockerLayout.getLayoutParams();
                params.height = side;
                mbinding.rockerLayout.setLayoutParams(params);
                int  centreSize= (int) (side*0.15);
                int    arrowLength= (int) (side*0.4);
                int    arrowWidth= (int) (side*0.32);
                ViewGroup.LayoutParams rockerViewparams = mbinding.coordinate.getLayoutParams();
                rockerViewparams.height = centreSize;
                rockerViewparams.width = centreSize;
                mbinding.coordinate.setLayoutParams(rockerViewparams);
                ViewGroup.LayoutParams rockerViewparamsup = mbinding.upIv.getLayoutParams();
                rockerViewparamsup.height = arrowLength;
                rockerViewparamsup.width = arrowWidth;
                mbinding.upIv.setLayoutParams(rockerViewparamsup);
                ViewGroup.LayoutParams rockerViewparamsdown = mbinding.downIv.getLayoutParams();
                rockerViewparamsdown.height = arrowLength;
                rockerViewparamsdown.width =arrowWidth;
                mbinding.downIv.setLayoutParams(rockerViewparamsdown);

                // Left and right arrows swap the two lengths so that their long side runs
                // horizontally.
                ViewGroup.LayoutParams rockerViewparamsleft = mbinding.leftIv.getLayoutParams();
                rockerViewparamsleft.height = arrowWidth;
                rockerViewparamsleft.width =arrowLength;
                mbinding.leftIv.setLayoutParams(rockerViewparamsleft);

                ViewGroup.LayoutParams rockerViewparamsreight = mbinding.reightIv.getLayoutParams();
                rockerViewparamsreight.height = arrowWidth;
                rockerViewparamsreight.width =arrowLength;
                mbinding.reightIv.setLayoutParams(rockerViewparamsreight);

            }
        });
        // The same deferral and squaring is applied to the key area.
        mbinding.keyLayout.post(new Runnable() {
            @Override
            public void run() {
                int side=mbinding.keyLayout.getMeasuredWidth();
                ViewGroup.LayoutParams params = mbinding.keyLayout.getLayoutParams();
                params.height = side;
                mbinding.keyLayout.setLayoutParams(params);
                // sqrt(2·side²) is the square's diagonal, so cornerSize is the diagonal minus the
                // side minus 5, roughly 0.414·side − 5. Example: a side of 400 gives 565.69 − 400
                // − 5 = 160.69, which is truncated to 160.
                int  cornerSize= (int) (Math.sqrt(side*side*2)-side-5);

                ViewGroup.LayoutParams otherBtparams1 = mbinding.other1Bt.getLayoutParams();
                otherBtparams1.height = cornerSize;
                otherBtparams1.width = cornerSize;
                mbinding.other1Bt.setLayoutParams(otherBtparams1);

                ViewGroup.LayoutParams otherBtparams2 = mbinding.other2Bt.getLayoutParams();
                otherBtparams2.height = cornerSize;
                otherBtparams2.width = cornerSize;
                mbinding.other2Bt.setLayoutParams(otherBtparams2);

                ViewGroup.LayoutParams otherBtparams3 = mbinding.other3Bt.getLayoutParams();
                otherBtparams3.height = cornerSize;
                otherBtparams3.width = cornerSize;
                mbinding.other3Bt.setLayoutParams(otherBtparams3);

                ViewGroup.LayoutParams otherBtparams4 = mbinding.other4Bt.getLayoutParams();
                otherBtparams4.height = cornerSize;
                otherBtparams4.width = cornerSize;
                mbinding.other4Bt.setLayoutParams(otherBtparams4);

            }
        });
        // Wires the menu and the joystick now. The arrow-image listeners wait for initdata, which
        // attaches them through initbtOnclick after the key list loads.
        initOnclick();
        LanguageManagement LM=LanguageManagement.getInstance();
        // The observer sets each label from LanguageManagement under a fixed string key. Because
        // it writes to mbinding, it must be removed before the layout is discarded, which
        // onDestroyView does.
        LM.addLanguageObserver(ObserverKey, new LanguageManagement.LanguageObserver() {
            @Override
            public void changeView() {

                mbinding.setconfigBt.setText(LM.getString("set_up"));

                mbinding.switchBt.setText(LM.getString("switch_keyboard"));

                mbinding.setkeyboardTv.setText(LM.getString("edit_keyboard"));

                mbinding.refershTv.setText(LM.getString("restart"));

                mbinding.sendcofigTv.setText(LM.getString("upload_archive"));

                mbinding.getcofigTv.setText(LM.getString("download_archive"));

                mbinding.switchlanguageTv.setText(LM.getString("switch_language"));

                mbinding.exitTv.setText(LM.getString("end_game"));
            }
        });
        return mbinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    /**
     * Called from initdata, so the arrow images respond only after a key list has loaded. Each
     * arrow gets its own listener holding a fixed key code.
     */
    private void initbtOnclick(){
        mbinding.upIv.setOnTouchListener(new RockerKeyOnTouchListener(KeyEvent.KEYCODE_DPAD_UP));
        mbinding.downIv.setOnTouchListener(new RockerKeyOnTouchListener(KeyEvent.KEYCODE_DPAD_DOWN));
        mbinding.leftIv.setOnTouchListener(new RockerKeyOnTouchListener(KeyEvent.KEYCODE_DPAD_LEFT));
        mbinding.reightIv.setOnTouchListener(new RockerKeyOnTouchListener(KeyEvent.KEYCODE_DPAD_RIGHT));
    }
    /**
     * Binds each menu view to a host-activity method and installs the joystick listener.
     */
    private void initOnclick(){
        mbinding.setconfigBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the settings panel: GONE becomes VISIBLE, and any other state (VISIBLE
                // or INVISIBLE) becomes GONE.
                mbinding.setconfigTv.setVisibility(mbinding.setconfigTv.getVisibility()==View.GONE? View.VISIBLE:View.GONE);
            }
        });

        mbinding.exitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit goes through the host activity's back handling, so whatever that activity
                // does on back also happens here.
                getWebPlayerActivity().onBackPressed();
            }
        });
        mbinding.sendcofigTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload and download use the same host call and differ only in the string passed.
                getWebPlayerActivity().getwebServerLocakStorageLastTime("gosend");
            }
        });
        mbinding.getcofigTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWebPlayerActivity().getwebServerLocakStorageLastTime("godownload");
            }
        });
        mbinding.logoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWebPlayerActivity().showlogoutDaog();
            }
        });

        mbinding.setkeyboardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the host activity with request code 1, so the result is delivered
                // to that activity's onActivityResult and not to this overlay.
                getWebPlayerActivity().startActivityForResult(new Intent(getWebPlayerActivity(), SetKeyboardRokerActivity.class),1);
            }
        });
        mbinding.refershTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWebPlayerActivity().refreshWebview();
            }
        });
        mbinding.switchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWebPlayerActivity().showSingleChoiceDialog();
            }
        });
        mbinding.switchlanguageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWebPlayerActivity().showSwitchLanguageDialog();
            }
        });

        // The joystick uses the eight-direction listener below.
        MyRockerView rockerView=mbinding.rockerView;
        setEightDirectionListener(rockerView);
    }

    /**
     * Four-way variant: a single keyEvent holds the pressed direction key, or -1 when none is
     * held. Each direction change first sends keyup for the held key, then records and presses the
     * new one, so at most one direction key is down at a time.
     */
    private void setFourDirectionListener(MyRockerView rockerView){
        rockerView.setOnShakeListener(MyRockerView.DirectionMode.DIRECTION_4_ROTATE_45, new MyRockerView.OnShakeListener() {
            // Kept per listener instance, so the held key persists across callbacks from the same
            // rocker view.
            private int keyEvent=-1;
            @Override
            public void direction(MyRockerView.Direction direction) {
                switch (direction) {
                    case DIRECTION_CENTER:
                        // The centre releases the held key and clears it.
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                            keyEvent = -1;
                        }
                        break;
                    case DIRECTION_UP:
                        // A new direction releases the previous key first, even when the direction
                        // is the same.
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                        }
                        keyEvent = KeyEvent.KEYCODE_DPAD_UP;

                        break;
                    case DIRECTION_RIGHT:
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                        }
                        keyEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
                        break;
                    case DIRECTION_DOWN:
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                        }
                        keyEvent = KeyEvent.KEYCODE_DPAD_DOWN;
                        break;

                    case DIRECTION_LEFT:
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                        }
                        keyEvent = KeyEvent.KEYCODE_DPAD_LEFT;
                        break;
                }
                JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keydown",keyEvent);
            }

            @Override
            public void onFinish() {
                JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                keyEvent = -1;
            }

            @Override
            public void onStart() {

            }
        }) ;
    }

    /**
     * 8个方向监听器
     */
    private void setEightDirectionListener(MyRockerView rockerView){

        // keyEvent holds the vertical key, or the only key for a straight direction; keyEvent2
        // holds the horizontal key of a diagonal; -1 means nothing held. Every case releases
        // whatever is held before assigning, even when the new direction shares a key. Example: UP
        // then UP_RIGHT sends keyup UP, keydown UP, keydown RIGHT; a following RIGHT sends keyup
        // UP, keyup RIGHT, keydown RIGHT.
        rockerView.setOnShakeListener(MyRockerView.DirectionMode.DIRECTION_8, new MyRockerView.OnShakeListener() {
            private int keyEvent=-1;
            private int keyEvent2=-1;
            @Override
            public void direction(MyRockerView.Direction direction) {

                switch (direction) {
                    // The centre releases both keys and leaves both at -1, so the keydown block
                    // after the switch sends nothing.
                    case DIRECTION_CENTER:
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                            keyEvent = -1;
                        }
                        if (keyEvent2!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent2);
                            keyEvent2 = -1;
                        }
                        break;
                    // Straight directions clear keyEvent2, so a key left over from a diagonal is
                    // released and not pressed again.
                    case DIRECTION_UP:
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                        }
                        keyEvent = KeyEvent.KEYCODE_DPAD_UP;
                        if (keyEvent2!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent2);
                        }
                        keyEvent2 = -1;
                        break;
                    case DIRECTION_RIGHT:
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                        }
                        keyEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
                        if (keyEvent2!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent2);
                        }
                        keyEvent2 = -1;
                        break;
                    case DIRECTION_DOWN:
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                        }
                        keyEvent = KeyEvent.KEYCODE_DPAD_DOWN;
                        if (keyEvent2!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent2);
                        }
                        keyEvent2 = -1;
                        break;

                    case DIRECTION_LEFT:
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                        }
                        keyEvent = KeyEvent.KEYCODE_DPAD_LEFT;
                        if (keyEvent2!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent2);
                        }
                        keyEvent2 = -1;
                        break;
                    // Diagonals split into two keys: the vertical key goes in keyEvent and the
                    // horizontal key in keyEvent2.
                    case DIRECTION_UP_RIGHT:
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                        }
                        keyEvent = KeyEvent.KEYCODE_DPAD_UP;
                        if (keyEvent2!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent2);
                        }
                        keyEvent2 = KeyEvent.KEYCODE_DPAD_RIGHT;
                        break;
                    case DIRECTION_DOWN_RIGHT:
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                        }
                        keyEvent = KeyEvent.KEYCODE_DPAD_DOWN;
                        if (keyEvent2!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent2);
                        }
                        keyEvent2 = KeyEvent.KEYCODE_DPAD_RIGHT;
                        break;
                    case DIRECTION_DOWN_LEFT:
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                        }
                        keyEvent = KeyEvent.KEYCODE_DPAD_DOWN;
                        if (keyEvent2!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent2);
                        }
                        keyEvent2 = KeyEvent.KEYCODE_DPAD_LEFT;
                        break;
                    case DIRECTION_UP_LEFT:
                        if (keyEvent!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                        }
                        keyEvent = KeyEvent.KEYCODE_DPAD_UP;
                        if (keyEvent2!=-1){
                            JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent2);
                        }
                        keyEvent2 = KeyEvent.KEYCODE_DPAD_LEFT;
                        break;
                }
                // Runs for every direction change, so each new direction gets a fresh keydown. On
                // a diagonal the second key follows the first. The centre holds no key.
                if (keyEvent!=-1){
                    JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keydown",keyEvent);
                }
                if (keyEvent2!=-1){
                    JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keydown",keyEvent2);
                }
            }

            // Releases both keys and resets them to -1, so the next direction change starts with
            // nothing held.
            @Override
            public void onFinish() {
                if (keyEvent!=-1){
                    JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                    keyEvent = -1;
                }
                if (keyEvent2!=-1){
                    JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent2);
                    keyEvent2 = -1;
                }
            }

            @Override
            public void onStart() {
            }
        });
    }


   /**
    * Touch listener for one arrow image: ACTION_DOWN sends keydown and ACTION_UP or ACTION_CANCEL
    * sends keyup, and each also swaps the image between its pressed and normal forms. It is an
    * inner class so that it can reach the player through getWebPlayerActivity.
    */
   class RockerKeyOnTouchListener implements View.OnTouchListener{
        private int keyEvent;
        public RockerKeyOnTouchListener(int keyEvent) {
            this.keyEvent=keyEvent;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Sends keydown and shows the pressed image (the z-suffixed mipmap) for this arrow.
            // Key codes outside 37 to 40 leave image at 0.
            if (motionEvent.getAction()== MotionEvent.ACTION_DOWN){
                // The code sent is the one fixed at construction and does not depend on the loaded
                // key list.
                JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keydown",keyEvent);
                int image=0;
                switch (keyEvent){
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                         image=R.mipmap.leftbtz;
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                         image=R.mipmap.upbtz;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                         image=R.mipmap.rightbtz;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                         image=R.mipmap.downbtz;
                        break;
                }
                ((ImageView) view).setImageResource(image);
            }
            else if (motionEvent.getAction()==MotionEvent.ACTION_UP || motionEvent.getAction()==MotionEvent.ACTION_CANCEL){
                // CANCEL is handled like a release, so an interrupted gesture still sends keyup
                // instead of leaving the key held in the game.
                JavaCallJs.sendKeyEven(getWebPlayerActivity().getmPlayer(),"keyup",keyEvent);
                int image=0;
                switch (keyEvent){
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        image=R.mipmap.leftbt;
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        image=R.mipmap.upbt;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        image=R.mipmap.rightbt;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        image=R.mipmap.downbt;
                        break;
                }
                ((ImageView) view).setImageResource(image);
            }
            // Returning true keeps the rest of the gesture, including ACTION_UP, coming to this
            // listener; ACTION_MOVE events arrive but are ignored.
            return true;
        }
    }

    /**
     * Runs on the handler's thread; messages with any what value other than 2 fall through.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                // Message 2 is posted only by getgamekey once the key list has been read. The list
                // replaces rockerlayBean here, on the thread that reads it.
                case 2: {
                    rockerlayBean=(List<ThrBtParameter>) msg.obj;
                    initdata();
                    break;
                }
            }
            // Under the Handler.Callback contract, false means the message was not fully handled,
            // so the Handler's own handleMessage also runs.
            return false;
        }
    };

    /**
     * Reads the saved key list on a new thread and returns it as message 2, so that initdata and
     * the view updates run in mCallback instead. It depends on fileDir and handler, both set in
     * onCreateView, so it must not run earlier.
     */
    private void getgamekey(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg=new Message();
                msg.obj=DetailedInformation.getRockerOverlayKey(fileDir);
                msg.what=2;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is torn down so that changeView cannot write to the views of a
        // discarded layout.
        LanguageManagement.getInstance().DelLanguageObserver(ObserverKey);
        super.onDestroyView();
    }

    /**
     * Logs a non-empty list, falls back to the default when the list is null or has fewer than 13
     * entries, then binds the buttons and the arrows. This class does not read entries past the
     * thirteenth.
     */
    private void initdata(){
        if (rockerlayBean!=null && rockerlayBean.size()>0){
            L.v(rockerlayBean.toString());
        }
        // 13 is the number of indices the buttons use: nine text buttons plus four image buttons.
        // A shorter list would make initBts throw IndexOutOfBoundsException.
        if (rockerlayBean==null || rockerlayBean.size()<13){
            // Defaults are in button order: the first nine label the text buttons and the last
            // four go to the image buttons. Each entry pairs a label with a key code.
            rockerlayBean=new ArrayList<ThrBtParameter >(){
                {
                    add(new ThrBtParameter("ESC",27));
                    add(new ThrBtParameter("W",87));
                    add(new ThrBtParameter("A",65));
                    add(new ThrBtParameter("S",83));
                    add(new ThrBtParameter("D",68));
                    add(new ThrBtParameter("SPA",32));
                    add(new ThrBtParameter("Z",90));
                    add(new ThrBtParameter("CRL",17));
                    add(new ThrBtParameter("SHIFT",16));
                    add(new ThrBtParameter("C",67));
                    add(new ThrBtParameter("V",86));
                    add(new ThrBtParameter("ENTER",13));
                    add(new ThrBtParameter("X",88));
                }
            };
        }

        initBts();

        initbtOnclick();

    }
    /**
     * Both lists are cleared first so that repeated loads through refreshKeyboard do not append
     * duplicates and break the index pairing with rockerlayBean.
     */
    private  void initBts(){
        bts.clear();
        bts.add(mbinding.left1);
        bts.add(mbinding.left2);
        bts.add(mbinding.left3);
        bts.add(mbinding.left4);
        bts.add(mbinding.left5);
        bts.add(mbinding.reight1);
        bts.add(mbinding.reight2);
        bts.add(mbinding.reight3);
        bts.add(mbinding.reight4);
        otherBts.clear();
        otherBts.add(mbinding.other1Bt);
        otherBts.add(mbinding.other2Bt);
        otherBts.add(mbinding.other3Bt);
        otherBts.add(mbinding.other4Bt);
        // Text button i takes its label and key code from entry i.
        for (int i=0;i<bts.size();i++){
            bts.get(i).setText(rockerlayBean.get(i).getKeyboardName());
            // An entry named F5 turns the button into a reload trigger: the key-sending touch
            // listener is removed and a click calls refreshWebview. Any other name gets the
            // key-sending touch listener and loses any click listener left from an earlier load.
            if (rockerlayBean.get(i).getKeyboardName().equals("F5")){
                bts.get(i).setOnTouchListener(null);
                bts.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        L.v("bts.get(j).setOnClickListener(new View.OnClickListener() {");
                        getWebPlayerActivity().refreshWebview();

                    }
                });
            }else{
                bts.get(i).setOnClickListener(null);
                bts.get(i). setOnTouchListener(new  KeyOnTouchListener(rockerlayBean.get(i).getKeycodesx()));
            }
        }
        // Image button j reads entry bts.size()+j, which is index 9 to 12 with nine text buttons.
        // These buttons get no label, only a listener chosen by the same F5 rule.
        for (int j=0;j<4;j++){
            if (rockerlayBean.get(bts.size()+j).getKeyboardName().equals("F5")){
                otherBts.get(j).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWebPlayerActivity().refreshWebview();
                    }
                });
                otherBts.get(j).setOnTouchListener(null);
            }else{
                otherBts.get(j).setOnClickListener(null);
                otherBts.get(j).setOnTouchListener(new  OtherKeyOnTouchListener(rockerlayBean.get(bts.size()+j).getKeycodesx()));
            }

        }

    }

    /**
     * 键盘按下修改颜色
     * @param isdown
     * @param keycode
     * @return
     */
    @Override
    public int getotherBtColor(boolean isdown, int keycode){

        // Pressed image buttons all share one image. When released, the key code is matched
        // against entries 9 to 12 in turn, and the first match picks that button's image; for
        // example, the code of entry 11 gives yybt. No match returns 0. It reads rockerlayBean, so
        // initdata must have run first.
        if (isdown){
            return R.mipmap.keyyuan;
        }else{

            if (keycode==rockerlayBean.get(9).getKeycodesx()){
                return R.mipmap.ffbt;
            }
            else if (keycode==rockerlayBean.get(10).getKeycodesx()){
                return R.mipmap.ssbt;
            }
            else if (keycode==rockerlayBean.get(11).getKeycodesx()){
                return R.mipmap.yybt;
            }
            else if (keycode==rockerlayBean.get(12).getKeycodesx()){
                return R.mipmap.xxbt;
            }

        }

        return 0;
    }



    /**
     * 获得游戏页面对应当全部屏位置，及宽高
     * @param setWebviewScreen
     */
    @Override
    public void getWebViewScreen(SetWebviewScreen setWebviewScreen){
        // Posted so the view has been laid out and its size and position are final. The callback
        // runs later on the UI thread, not before this method returns.
        mbinding.rockergamev.post(new Runnable() {
            @Override
            public void run() {


                int[] location = new int[2];
                // location receives the view's top-left corner in screen coordinates, x first and
                // then y.
                mbinding.rockergamev.getLocationOnScreen(location);
                float left = location[0];
                float top = location[1];
                WebViewScreenBean webViewScreenBean=new WebViewScreenBean(mbinding.rockergamev.getWidth(),mbinding.rockergamev.getHeight(),left,top);
                setWebviewScreen.setScreen(webViewScreenBean);
            }
        });
    }

    /**
     * 刷新键盘
     */
    @Override
    public void refreshKeyboard() {
        // Asynchronous: the buttons change when message 2 arrives, not when this call returns.
        getgamekey();
    }

    @Override
    public void iconCallback(String s) {

    }

    /**
     * The result depends only on isdown and the view id. The four arrow ids get a colour resource
     * (white when pressed, black when released), and any other id gets the pressed or released
     * mipmap.
     */
    @Override
    public int getBtColor(boolean isdown,int keycode,int id){
        if (isdown){
            switch (id){
                case R.id.up_iv:
                case R.id.down_iv:
                case R.id.left_iv:
                case R.id.reight_iv:
                    return R.color.white;

                default:
                    return R.mipmap.bnt2;
            }
        }else{

            switch (id){
                case R.id.up_iv:
                case R.id.down_iv:
                case R.id.left_iv:
                case R.id.reight_iv:
                    return R.color.black;

                default:
                    return R.mipmap.bnt1;
            }
        }
    }



}
