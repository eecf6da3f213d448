/*
 * Lets the user pick which keyboard key each of 13 on-screen overlay buttons sends, then saves or
 * discards that mapping. In onCreate the stored mapping is loaded on a worker thread and handed
 * back through the handler (message 2) to label the buttons; once the keyboard container has a
 * measured size, a full on-screen keyboard of TextViews is built from KeyboardParameter entries.
 * Tapping a button selects it, and tapping a keyboard key then copies that key's label and code
 * onto the selected button. Saving writes the buttons' labels and tags through DetailedInformation
 * on another thread and then shows a leave-or-stay dialog (message 1). The issave flag tracks
 * unsaved changes, so leaving asks first.
 */
package systems.calnerio.rpgmakermv.setkey;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import np._u30e;

import systems.calnerio.rpgmakermv.R;
import systems.calnerio.rpgmakermv.asyncdata.local.DetailedInformation;
import systems.calnerio.rpgmakermv.bean.ThrBtParameter;
import systems.calnerio.rpgmakermv.databinding.ActivityRockerSetkeyboardBinding;
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyboardParameter;
import systems.calnerio.rpgmakermv.keyboarddatabase.KeyboardParameter;
import systems.calnerio.rpgmakermv.tools.L;
import systems.calnerio.rpgmakermv.tools.LanguageManagement;
import systems.calnerio.rpgmakermv.utile.WeakRefHandler;
import systems.calnerio.rpgmakermv.webview.KeyEvent;

/**
 * The activity is the click listener for all 13 overlay buttons, so onClick always receives one of
 * the entries in bts.
 */
public class SetKeyboardRokerActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityRockerSetkeyboardBinding mbinding;
    /**
     * Measured inside the post() runnable in onCreate; zero until then, so every key size derived
     * from it must be computed after that point.
     */
    private int keypoardview_width;
    private int keypoardview_height;


    /**
     * Layout description of every keyboard key, filled once by initKeyboardParameterlist and read
     * by makeKeyBoard.
     */
    private List<KeyboardParameter> KeyboardParameterlist = new ArrayList<>();
    /**
     * Every key view made by makeKey, in creation order; onClick walks this list to attach the
     * assign-to-selected-button listener.
     */
    private List<TextView> keyboardParameterTextView = new ArrayList<>();
    private List<GameKeyboardParameter> gameKeyboardParameterlist = new ArrayList<>();
    /**
     * Maps keyboard row numbers 1 to 6 to their row layouts; a KeyboardParameter whose row is
     * outside 1 to 6 gets null from this map in makeKey.
     */
    private Map<Integer, LinearLayout> KeyboardLineDic = new HashMap();
    private Map<Integer, LinearLayout> GameKeyboardLineDic = new HashMap();
    private String fileDir;
    /**
     * Written on the loader thread in getgamekey and read in initGameKey only after message 2
     * arrives, so the handler orders the write before the read.
     */
    List<ThrBtParameter> rockerlayBean;
    /**
     * True when the buttons match what was last saved or loaded; set false by a key assignment or
     * a reset, which makes the home button ask before leaving.
     */
    private Boolean issave = true;
    /**
     * The 13 overlay buttons in a fixed order (left1..left5, reight1..reight4, lBt, tBt, rBt,
     * bBt); saved, loaded and default lists all follow this index order.
     */
    Button[] bts = new Button[13];

    /**
     * Dispatches the worker threads' completion messages: 1 follows a finished save, 2 follows a
     * finished load.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showBackDialog();
                    break;
                case 2:
                    initGameKey();
                    break;
            }
            return false;
        }
    };
    /**
     * Worker threads never touch views directly; they post messages here and the callback above
     * does the view work.
     */
    private Handler handler = new WeakRefHandler(mCallback);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If this check returns false the process is exited before any layout is inflated.
        if (!_u30e._̍(this)) {
            System.exit(0);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        mbinding = ActivityRockerSetkeyboardBinding.inflate(getLayoutInflater());
        // Hides the navigation and status bars before the content is attached, so the first frame
        // is already full screen.
        hideBottomUIMenu();
        setContentView(mbinding.getRoot());

        // The directory passed to DetailedInformation for both loading and saving the button
        // mapping.
        fileDir = this.getFilesDir().getAbsolutePath();

        // Must run before the post() runnable, which calls performClick on bts[0].
        initBts();

        mbinding.initsetBt.setText(LanguageManagement.getInstance().getString("reduction"));
        mbinding.initsetBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A reset only changes the buttons, not the stored mapping, so it counts as an
                // unsaved change.
                issave = false;
                reductionkey();
            }
        });

        ActionBar actionBar = getSupportActionBar();
        //设置返回按钮
        actionBar.setDisplayHomeAsUpEnabled(true);


        actionBar.setTitle(LanguageManagement.getInstance().getString("keyboard_set"));



        final LinearLayout keypoardview = findViewById(R.id.keypoardview);

        // Queued until after layout, when getWidth and getHeight return real sizes instead of
        // zero.
        keypoardview.post(new Runnable() {
            public void run() {
                //此时控件大小已经设置完毕
                keypoardview_height = keypoardview.getHeight();
                keypoardview_width = keypoardview.getWidth();

                // Order matters: the row map must exist before makeKey looks rows up, and the
                // parameter list needs the measured width.
                initKeyboardLineDic();
                initKeyboardParameterlist();
                makeKeyBoard();
                // Selecting the first button also attaches the key listeners, so keys respond only
                // after this call.
                bts[0].performClick();
            }
        });


        // Starts loading the saved mapping; it runs independently of the keyboard build queued
        // above.
        getgamekey();

    }

    /**
     * Fills bts in the fixed order that every saved or default list relies on.
     */
    private void initBts(){
        bts[0] = mbinding.left1;
        bts[1] = mbinding.left2;
        bts[2] = mbinding.left3;
        bts[3] = mbinding.left4;
        bts[4] = mbinding.left5;
        bts[5] = mbinding.reight1;
        bts[6] = mbinding.reight2;
        bts[7] = mbinding.reight3;
        bts[8] = mbinding.reight4;
        bts[9] = mbinding.lBt;
        bts[10] = mbinding.tBt;
        bts[11] = mbinding.rBt;
        bts[12] = mbinding.bBt;

        for (int i = 0; i < bts.length; i++) {
            bts[i].setOnClickListener(this);
        }
    }

    /**
     * Loads the stored mapping off the main thread and then sends message 2 so initGameKey labels
     * the buttons.
     */
    private void getgamekey(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                rockerlayBean = DetailedInformation.getRockerOverlayKey(fileDir);
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
            }
        }).start();

    }

    /**
     * Falls back to the built-in defaults when nothing was loaded or the stored list has fewer
     * entries than there are buttons. The fallback has exactly 13 entries, one per button, in bts
     * order.
     */
    private void initGameKey(){
        // A stored list longer than 13 is accepted, and only its first 13 entries are used by the
        // loop below.
        if(rockerlayBean==null || rockerlayBean.size()<bts.length){
            rockerlayBean = new ArrayList<ThrBtParameter>(){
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

        // Entry i goes to bts[i]; for example, default entry 0 ("ESC", 27) labels left1 and entry
        // 12 ("X", 88) labels bBt.
        for (int i = 0; i < bts.length; i++) {

            ThrBtParameter bttp =  rockerlayBean.get(i);

            // These four buttons get a smaller font for long labels: "ESC" (3 characters) gets
            // size 7, "W" gets 14.
            if(bts[i].equals(mbinding.lBt) || bts[i].equals(mbinding.tBt)
                    || bts[i].equals(mbinding.rBt) || bts[i].equals(mbinding.bBt)){
                if(bttp.getKeyboardName().length() > 2){
                    bts[i].setTextSize(7);
                }
                else{
                    bts[i].setTextSize(14);
                }
            }

            bts[i].setText(bttp.getKeyboardName());
            // The tag holds the key code that seveKeypp later reads back as an int.
            bts[i].setTag(bttp.getKeycodesx());
        }
    }

    /**
     * Puts the built-in 13-key defaults back on the buttons without writing anything; the user
     * must still save for it to persist.
     */
    private void reductionkey(){
        List<ThrBtParameter> trbp = new ArrayList<ThrBtParameter>(){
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

        // Same labelling as initGameKey, including the smaller font for long labels on lBt, tBt,
        // rBt and bBt.
        for (int i = 0; i < bts.length; i++) {

            ThrBtParameter bttp =  trbp.get(i);

            if(bts[i].equals(mbinding.lBt) || bts[i].equals(mbinding.tBt)
                    || bts[i].equals(mbinding.rBt) || bts[i].equals(mbinding.bBt)){
                if(bttp.getKeyboardName().length() > 2){
                    bts[i].setTextSize(7);
                }
                else{
                    bts[i].setTextSize(14);
                }
            }

            bts[i].setText(bttp.getKeyboardName());
            bts[i].setTag(bttp.getKeycodesx());
        }
    }


    /**
     * Keys are the row numbers used in the KeyboardParameter entries.
     */
    private void initKeyboardLineDic(){
        KeyboardLineDic.put(1,findViewById(R.id.keyboardline1));
        KeyboardLineDic.put(2,findViewById(R.id.keyboardline2));
        KeyboardLineDic.put(3,findViewById(R.id.keyboardline3));
        KeyboardLineDic.put(4,findViewById(R.id.keyboardline4));
        KeyboardLineDic.put(5,findViewById(R.id.keyboardline5));
        KeyboardLineDic.put(6,findViewById(R.id.keyboardline6));
    }


    //创建键盘中的方向键
    private View creatDirectionKey(){
        View view = getLayoutInflater().inflate(R.layout.directionkeyboard, null);
        LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams((keypoardview_width/15-4)*3,keypoardview_height/6);
        view.setLayoutParams(lp);
        final TextView keyup_tv = view.findViewById(R.id.keyup_tv);
        final TextView keydown_tv = view.findViewById(R.id.keydown_tv);
        final TextView keyleft_tv = view.findViewById(R.id.keyleft_tv);
        final TextView keyright_tv = view.findViewById(R.id.keyright_tv);

        keyup_tv.setTag(KeyEvent.KEYCODE_DPAD_UP);
        keydown_tv.setTag(KeyEvent.KEYCODE_DPAD_DOWN);
        keyleft_tv.setTag(KeyEvent.KEYCODE_DPAD_LEFT);
        keyright_tv.setTag(KeyEvent.KEYCODE_DPAD_RIGHT);

        keyboardParameterTextView.add(keyup_tv);
        keyboardParameterTextView.add(keydown_tv);
        keyboardParameterTextView.add(keyleft_tv);
        keyboardParameterTextView.add(keyright_tv);

        return view;
    }


    /**
     * Creates the key views in list order, so each row shows its keys left to right as listed.
     */
    private void makeKeyBoard(){

        for (int i = 0; i < KeyboardParameterlist.size(); i++) {
            KeyboardParameter kp = KeyboardParameterlist.get(i);
            makeKey(kp);
        }

    }


    private  void makeKey(KeyboardParameter kp) {

            TextView tv = new TextView(this);
            // addView gives the TextView default LinearLayout params, which is why the cast on the
            // next line succeeds; the order must stay add-then-read.
            KeyboardLineDic.get(kp.getKeyboardRow()).addView(tv);
            LinearLayout.LayoutParams myLayoutParams = (LinearLayout.LayoutParams)tv.getLayoutParams();
            // Width is the row's base width times the key's scale, truncated; with a base of 96,
            // SPA at 6.6 becomes 633.
            myLayoutParams.width = (int)(kp.getKeyboardWidth()*kp.getKeyboardWidthscale());

            myLayoutParams.height = kp.getKeyboardHeight();
            myLayoutParams.setMargins(2, 2,2, 2);
            myLayoutParams.gravity = Gravity.CENTER;

            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(myLayoutParams);

            tv.setText(kp.getKeyboardName());

            tv.setTag(kp.getKeyCodesX());
            // Labels of 4 characters or fewer, such as "CAPS", use size 11; "SHIFT" and "PAGEUP"
            // use size 8.
            if(kp.getKeyboardName().length()<5){
                tv.setTextSize(11);
            }
            else{
                tv.setTextSize(8);
            }

            tv.setTextColor(Color.parseColor("#000000"));
            tv.setBackgroundResource(R.drawable.setkeyboardbt);
            // Recorded so onClick can attach the assignment listener to this key.
            keyboardParameterTextView.add(tv);
        
    }



    /**
     * Sizes every key from the measured container width; the key height is also derived from the
     * width, not the height.
     */
    private  void initKeyboardParameterlist() {

        //这里用一个总体的宽度能确保整体的比例和空间不会被分割
        //所以应尽可能的使用相同宽度的按钮
        int height = keypoardview_width/14-4;

        // Row 1 splits the width into 14 slots minus margin: a 1500 px container gives 1500/14 =
        // 107, minus 4 = 103.
        int onewidth = keypoardview_width/14-4;
        // Rows 2 to 6 use 15 slots: 1500/15 = 100, minus 4 = 96 px per unit of width scale.
        int thewowidth = keypoardview_width/15-4;
        int thewthreewidth = keypoardview_width/15-4;
        int thewfourwidth = keypoardview_width/15-4;
        int thewfivewidth = keypoardview_width/15-4;
        int thewsixwidth = keypoardview_width/15-4;

        // Arguments are label, row, height, base width, width scale and key code; the label and
        // code end up on the view as text and tag.
        KeyboardParameterlist.add(new KeyboardParameter("ESC",1,height,onewidth,1,27));
        KeyboardParameterlist.add(new KeyboardParameter("F1",1,height,onewidth,1,112));
        KeyboardParameterlist.add(new KeyboardParameter("F2",1,height,onewidth,1,113));
        KeyboardParameterlist.add(new KeyboardParameter("F3",1,height,onewidth,1,114));
        KeyboardParameterlist.add(new KeyboardParameter("F4",1,height,onewidth,1,115));
        KeyboardParameterlist.add(new KeyboardParameter("F5",1,height,onewidth,1,116));
        KeyboardParameterlist.add(new KeyboardParameter("F6",1,height,onewidth,1,117));
        KeyboardParameterlist.add(new KeyboardParameter("F7",1,height,onewidth,1,118));
        KeyboardParameterlist.add(new KeyboardParameter("F8",1,height,onewidth,1,119));
        KeyboardParameterlist.add(new KeyboardParameter("F9",1,height,onewidth,1,120));
        KeyboardParameterlist.add(new KeyboardParameter("F10",1,height,onewidth,1,121));
        KeyboardParameterlist.add(new KeyboardParameter("F11",1,height,onewidth,1,122));
        KeyboardParameterlist.add(new KeyboardParameter("F12",1,height,onewidth,1,123));
        KeyboardParameterlist.add(new KeyboardParameter("DEL",1,height,onewidth,1,46));


        KeyboardParameterlist.add(new KeyboardParameter("`",2,height,thewowidth,1,192));
        KeyboardParameterlist.add(new KeyboardParameter("1",2,height,thewowidth,1,49));
        KeyboardParameterlist.add(new KeyboardParameter("2",2,height,thewowidth,1,50));
        KeyboardParameterlist.add(new KeyboardParameter("3",2,height,thewowidth,1,51));
        KeyboardParameterlist.add(new KeyboardParameter("4",2,height,thewowidth,1,52));
        KeyboardParameterlist.add(new KeyboardParameter("5",2,height,thewowidth,1,53));
        KeyboardParameterlist.add(new KeyboardParameter("6",2,height,thewowidth,1,54));
        KeyboardParameterlist.add(new KeyboardParameter("7",2,height,thewowidth,1,55));
        KeyboardParameterlist.add(new KeyboardParameter("8",2,height,thewowidth,1,56));
        KeyboardParameterlist.add(new KeyboardParameter("9",2,height,thewowidth,1,57));
        KeyboardParameterlist.add(new KeyboardParameter("0",2,height,thewowidth,1,48));
        KeyboardParameterlist.add(new KeyboardParameter("-",2,height,thewowidth,1,189));
        KeyboardParameterlist.add(new KeyboardParameter("=",2,height,thewowidth,1,187));
        // Scale 2 makes this key twice as wide as a single key in its row.
        KeyboardParameterlist.add(new KeyboardParameter("BAP",2,height,thewowidth,2,8));//退格键

        KeyboardParameterlist.add(new KeyboardParameter("TAB",3,height,thewthreewidth,2,9));
        KeyboardParameterlist.add(new KeyboardParameter("Q",3,height,thewthreewidth,1,81));
        KeyboardParameterlist.add(new KeyboardParameter("W",3,height,thewthreewidth,1,87));
        KeyboardParameterlist.add(new KeyboardParameter("E",3,height,thewthreewidth,1,69));
        KeyboardParameterlist.add(new KeyboardParameter("R",3,height,thewthreewidth,1,82));
        KeyboardParameterlist.add(new KeyboardParameter("T",3,height,thewthreewidth,1,84));
        KeyboardParameterlist.add(new KeyboardParameter("Y",3,height,thewthreewidth,1,89));
        KeyboardParameterlist.add(new KeyboardParameter("U",3,height,thewthreewidth,1,85));
        KeyboardParameterlist.add(new KeyboardParameter("I",3,height,thewthreewidth,1,73));
        KeyboardParameterlist.add(new KeyboardParameter("O",3,height,thewthreewidth,1,79));
        KeyboardParameterlist.add(new KeyboardParameter("P",3,height,thewthreewidth,1,80));
        KeyboardParameterlist.add(new KeyboardParameter("[",3,height,thewthreewidth,1,219));
        KeyboardParameterlist.add(new KeyboardParameter("]",3,height,thewthreewidth,1,221));
        KeyboardParameterlist.add(new KeyboardParameter("\\",3,height,thewthreewidth,1,220));


        KeyboardParameterlist.add(new KeyboardParameter("CAPS",4,height,thewfourwidth,2,20));
        KeyboardParameterlist.add(new KeyboardParameter("A",4,height,thewfourwidth,1,65));
        KeyboardParameterlist.add(new KeyboardParameter("S",4,height,thewfourwidth,1,83));
        KeyboardParameterlist.add(new KeyboardParameter("D",4,height,thewfourwidth,1,68));
        KeyboardParameterlist.add(new KeyboardParameter("F",4,height,thewfourwidth,1,70));
        KeyboardParameterlist.add(new KeyboardParameter("G",4,height,thewfourwidth,1,71));
        KeyboardParameterlist.add(new KeyboardParameter("H",4,height,thewfourwidth,1,72));
        KeyboardParameterlist.add(new KeyboardParameter("J",4,height,thewfourwidth,1,74));
        KeyboardParameterlist.add(new KeyboardParameter("K",4,height,thewfourwidth,1,75));
        KeyboardParameterlist.add(new KeyboardParameter("L",4,height,thewfourwidth,1,76));
        KeyboardParameterlist.add(new KeyboardParameter(";",4,height,thewfourwidth,1,186));
        KeyboardParameterlist.add(new KeyboardParameter("'",4,height,thewfourwidth,1,222));
        KeyboardParameterlist.add(new KeyboardParameter("ENTER",4,height,thewfourwidth,2,13));


        // Both SHIFT keys carry the same label and code, so assigning either one gives the same
        // result on a button.
        KeyboardParameterlist.add(new KeyboardParameter("SHIFT",5,height,thewfivewidth,2.5f,16));
        KeyboardParameterlist.add(new KeyboardParameter("Z",5,height,thewfivewidth,1,90));
        KeyboardParameterlist.add(new KeyboardParameter("X",5,height,thewfivewidth,1,88));
        KeyboardParameterlist.add(new KeyboardParameter("C",5,height,thewfivewidth,1,67));
        KeyboardParameterlist.add(new KeyboardParameter("V",5,height,thewfivewidth,1,86));
        KeyboardParameterlist.add(new KeyboardParameter("B",5,height,thewfivewidth,1,66));
        KeyboardParameterlist.add(new KeyboardParameter("N",5,height,thewfivewidth,1,78));
        KeyboardParameterlist.add(new KeyboardParameter("M",5,height,thewfivewidth,1,77));
        KeyboardParameterlist.add(new KeyboardParameter(",",5,height,thewfivewidth,1,188));
        KeyboardParameterlist.add(new KeyboardParameter(".",5,height,thewfivewidth,1,190));
        KeyboardParameterlist.add(new KeyboardParameter("/",5,height,thewfivewidth,1,191));
        KeyboardParameterlist.add(new KeyboardParameter("SHIFT",5,height,thewfivewidth,2.5f,16));

        KeyboardParameterlist.add(new KeyboardParameter("CRL",6,height,thewsixwidth,1,17));
        KeyboardParameterlist.add(new KeyboardParameter("Win",6,height,thewsixwidth,1,171));
        KeyboardParameterlist.add(new KeyboardParameter("ALT",6,height,thewsixwidth,1.2f,18));
        // The wide space key fills the gap in row 6; with a base of 96 its width is (int)(96 *
        // 6.6) = 633.
        KeyboardParameterlist.add(new KeyboardParameter("SPA",6,height,thewsixwidth,6.6f,32));
        KeyboardParameterlist.add(new KeyboardParameter("PAGEUP",6,height,thewsixwidth,2,33));
        KeyboardParameterlist.add(new KeyboardParameter("ALT",6,height,thewsixwidth,1.2f,18));
        KeyboardParameterlist.add(new KeyboardParameter("Win",6,height,thewsixwidth,1,171));
        KeyboardParameterlist.add(new KeyboardParameter("CRL",6,height,thewsixwidth,1,17));

    }

    /**
     * Replaces the menu item's title with the localized "save" string.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.finish, menu);

        MenuItem item = menu.findItem(R.id.action_finish);
        item.setTitle(LanguageManagement.getInstance().getString("save"));
        return true;
    }



    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        // Saving does not return early, so the home check below is still evaluated (it does not
        // match this id) before super is called.
        if(item.getItemId() == R.id.action_finish){
            seveKeypp();
        }
        if(item.getItemId() == android.R.id.home){
            // With no unsaved changes the activity closes at once; otherwise showNormalDialog asks
            // whether to save first.
            if(issave){
                setResult();
            }
            else{
                showNormalDialog();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the state as saved before the write starts, then snapshots every button's label and
     * tag on the main thread so the worker thread never reads views.
     */
    private void seveKeypp(){
        issave = true;
        final List<ThrBtParameter> thrBtParameters = new ArrayList<>();
        for (int i = 0; i < bts.length; i++) {
            // Every button carries an Integer tag from initGameKey, reductionkey or a key
            // assignment; a cleared button has tag -1 and empty text, and is saved that way.
            int keycode =  (int) bts[i].getTag();
            thrBtParameters.add(new ThrBtParameter(bts[i].getText().toString(),keycode));
        }

        // Writes off the main thread and then sends message 1 so showBackDialog asks whether to
        // leave.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DetailedInformation.saveRockerOverlayKey(fileDir,thrBtParameters);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
            }
        }).start();
    }



    /**
     * Shown after a save: "yes" closes the activity with a result, "no" stays and hides the bars
     * again.
     */
    private void showBackDialog(){
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(SetKeyboardRokerActivity.this);
        LanguageManagement lm = LanguageManagement.getInstance();
        normalDialog.setTitle(lm.getString("save_key_dialog_title"));
        normalDialog.setMessage(lm.getString("save_key_dialog_content"));
        normalDialog.setPositiveButton(lm.getString("yes"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setResult();
                    }
                });
        normalDialog.setNegativeButton(lm.getString("no"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        hideBottomUIMenu();
                    }
                });

        final AlertDialog alertDialog = normalDialog.create();
        // Keeps the navigation bar hidden while the dialog window is up.
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Each system UI visibility change on the dialog reapplies full-screen flags to it and
        // hides the activity's bars again, so the bars do not stay visible after the dialog
        // appears.
        alertDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int options;
                // Immersive sticky is used from KitKat on; older versions fall back to low
                // profile.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                alertDialog.getWindow().getDecorView().setSystemUiVisibility(options);
                hideBottomUIMenu();
                L.v("----------------hideBottomUIMenu()(---------------------------------");
            }

        });

        // 显示
        alertDialog.show();
    }

    /**
     * Shown when leaving with unsaved changes: "save" runs seveKeypp, which then leads to
     * showBackDialog; "not save" closes without writing.
     */
    private void showNormalDialog(){
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(SetKeyboardRokerActivity.this);

        LanguageManagement lm = LanguageManagement.getInstance();

        normalDialog.setTitle(lm.getString("back_dialog_title"));
        normalDialog.setMessage(lm.getString("back_dialog_content"));
        normalDialog.setPositiveButton(lm.getString("save"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        seveKeypp();
                    }
                });
        normalDialog.setNegativeButton(lm.getString("not_save"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setResult();
                    }
                });
        // Unlike showBackDialog, the listener here only reapplies the flags to the dialog window
        // and not to the activity.
        final AlertDialog alertDialog = normalDialog.create();
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        alertDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int options;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                alertDialog.getWindow().getDecorView().setSystemUiVisibility(options);
            }

        });

        alertDialog.show();
    }

    /**
     * Closes the activity with result code 1 and an empty Intent in every exit path, whether or
     * not anything was saved.
     */
    private void setResult(){
        Intent data = new Intent();
        setResult(1, data);
        finish();
    }


    /**
     * Between Honeycomb and KitKat (both excluded) only the navigation bar is hidden; from KitKat
     * on, the status bar is hidden too with sticky immersive mode; at Honeycomb or below nothing
     * changes.
     */
    protected void hideBottomUIMenu() {

        //隐藏虚拟按键，并且全屏

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api

            View v = this.getWindow().getDecorView();

            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            //for new api versions.

            View decorView = getWindow().getDecorView();

            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                    | View.SYSTEM_UI_FLAG_FULLSCREEN

                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            decorView.setSystemUiVisibility(uiOptions);

        }

    }



    /**
     * Selects the tapped overlay button, then points every keyboard key at it, so the next key tap
     * assigns to this button.
     */
    @Override
    public void onClick(View view) {
        final Button bt = (Button) view;

        // Resets every button's background first so exactly one button shows the selected image.
        for (Button btb:bts) {
            btb.setBackgroundResource(R.mipmap.bnt1);
        }

        bt.setBackgroundResource(R.mipmap.bnt2);

        // The listeners are replaced on every selection, and each one captures the selected button
        // bt.
        for (final TextView keyboardview:keyboardParameterTextView) {
            keyboardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any assignment marks the mapping as unsaved.
                    issave = false;
                    String keyboardName = keyboardview.getText().toString();
                    int keycode = (int)keyboardview.getTag();

                    // Clears every other button with the same label, so one label sits on at most
                    // one button; for example, giving "A" to left2 empties left3 if it had "A",
                    // setting its tag to -1.
                    for (int i = 0; i < bts.length; i++) {
                        Button button = bts[i];
                        // Matching is by label text, not code, and the selected button itself is
                        // skipped so reassigning its own key does not clear it.
                        if(button.getText().toString().equals(keyboardName) && !button.equals(bt)){
                            button.setText("");
                            button.setTag(-1);
                        }
                    }

                    // Applies the same font rule as initGameKey: lBt, tBt, rBt and bBt use size 7
                    // for labels longer than 2 characters, otherwise 14.
                    if(bt.equals(mbinding.lBt) || bt.equals(mbinding.tBt)
                            || bt.equals(mbinding.rBt) || bt.equals(mbinding.bBt)){
                        if(keyboardName.length() > 2){
                            bt.setTextSize(7);
                        }
                        else{
                            bt.setTextSize(14);
                        }
                    }

                    // The key's label and code become the button's text and tag, which seveKeypp
                    // reads when saving.
                    bt.setText(keyboardName);
                    bt.setTag(keycode);


                }
            });

        }
    }
}
