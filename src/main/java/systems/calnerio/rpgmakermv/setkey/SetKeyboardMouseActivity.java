/*
 * Lets the user pick which keyboard key each of eight overlay buttons sends, by selecting a button
 * and then tapping a key on an on-screen keyboard. onCreate wires the eight buttons to this
 * activity's onClick. It also posts a runnable that, once the container has a measured size,
 * builds six key rows plus an arrow block and selects the first button. In parallel, intgamekey
 * loads the saved mapping on a background thread and posts message 2, whose callback fills the
 * buttons' labels and keycode tags. Selecting a button rebinds every key view so that a tap copies
 * that key's label and tag onto the selected button. Saving writes the eight label/tag pairs on a
 * background thread and posts message 1, and issave decides whether the Up arrow leaves at once or
 * asks to save first.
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
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyboardParameter;
import systems.calnerio.rpgmakermv.keyboarddatabase.KeyboardParameter;
import systems.calnerio.rpgmakermv.tools.LanguageManagement;
import systems.calnerio.rpgmakermv.tools.SpUtils;
import systems.calnerio.rpgmakermv.utile.WeakRefHandler;
import systems.calnerio.rpgmakermv.webview.KeyEvent;

public class SetKeyboardMouseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * 当前点击的文本控件内容
     */
    private TextView currentTextView;
    /**
     * 应用内部文件目录
     */
    private String fileDir;
    /**
     * 按键的全部信息
     */
    private List<KeyboardParameter> KeyboardParameterlist = new ArrayList<>();
    /**
     * 按键按钮
     */
    private List<TextView> keyboardParameterTextView = new ArrayList<>();
    private List<GameKeyboardParameter> gameKeyboardParameterlist = new ArrayList<>();
    /**
     * 按键布局
     */
    private Map<Integer, LinearLayout> KeyboardLineDic = new HashMap<>();
    private Map<Integer, LinearLayout> GameKeyboardLineDic = new HashMap<>();
    /**
     * Measured size of the keyboard container, captured in the post runnable; both are 0 until it
     * runs, and every key size is derived from them.
     */
    private int keypoardview_height;
    private int keypoardview_width;
    /**
     * True while there are no unsaved edits: a key assignment or a reset sets it false and
     * seveKeypp sets it true; the Up handler reads it to choose between leaving and prompting.
     */
    private Boolean issave = true;
    /**
     * Mapping in button order (index i belongs to bts[i]); written by intgamekey and its
     * background thread, then read by initGameKey through the handler.
     */
    List<ThrBtParameter> keyList;
    /**
     * Indexes 0-3 hold other1..4_bt and 4-7 hold other1..4_rbt; this order is the order of
     * keyList, of the defaults and of the list that seveKeypp saves.
     */
    Button[] bts = new Button[8];
    private int mSystemUiVisibility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup below runs only when this call returns true; otherwise the process exits and
        // nothing else in onCreate runs.
        if (!_u30e._̍(this)) {
            System.exit(0); // 退出应用
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        // 隐藏导航栏
        mSystemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 全屏模式，隐藏状态栏
            mSystemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            // 保持布局稳定
            mSystemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // 布局延伸到导航栏区域
            mSystemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            // 布局延伸到状态栏区域
            mSystemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 设置系统UI为沉浸模式
                mSystemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        }
        // Captured here because both background threads (load and save) pass this directory to
        // DetailedInformation.
        fileDir = this.getFilesDir().getAbsolutePath();
        hideBottomUIMenu();
        setContentView(R.layout.activitymouse_set_keyboard);

        Button bt = findViewById(R.id.set_bt);
        bt.setText(LanguageManagement.getInstance().getString("reduction"));
        // Each of the eight buttons uses this activity as its listener, so the single onClick
        // below handles selection for all of them.
        bts[0] = findViewById(R.id.other1_bt);
        bts[0].setOnClickListener(this);
        bts[1] = findViewById(R.id.other2_bt);
        bts[1].setOnClickListener(this);
        bts[2] = findViewById(R.id.other3_bt);
        bts[2].setOnClickListener(this);
        bts[3] = findViewById(R.id.other4_bt);
        bts[3].setOnClickListener(this);
        bts[4] = findViewById(R.id.other1_rbt);
        bts[4].setOnClickListener(this);
        bts[5] = findViewById(R.id.other2_rbt);
        bts[5].setOnClickListener(this);
        bts[6] = findViewById(R.id.other3_rbt);
        bts[6].setOnClickListener(this);
        bts[7] = findViewById(R.id.other4_rbt);
        bts[7].setOnClickListener(this);
        // Reset only rewrites the buttons, so it marks the screen unsaved and the Up arrow will
        // prompt before leaving.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                issave = false;
                reductionkey();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        // Enables the Up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // 从源语言表中获取"keyboard_set"键对应的文本并设置为actionBar的标题
        actionBar.setTitle(LanguageManagement.getInstance().getString("keyboard_set"));
        LinearLayout keypoardview = findViewById(R.id.keypoardview);
        // Runs after layout so getWidth and getHeight are non-zero. The rows must exist before
        // makeKey looks them up, and every key view must exist before performClick attaches
        // listeners. The click selects bts[0] by default.
        keypoardview.post(new Runnable() {
            @Override
            public void run() {
                keypoardview_height = keypoardview.getHeight();
                keypoardview_width = keypoardview.getWidth();
                initKeyboardLineDic();
                initKeyboardParameterlist();
                makeKeyBoard();
                bts[0].performClick();
            }
        });
        // Starts independently of the posted runnable and may finish before or after it; it only
        // touches the buttons' text and tags.
        intgamekey();
    }

    private void intgamekey() {
        // The SharedPreferences value is always replaced by the file load below before message 2
        // is sent, so initGameKey reads the loaded list.
        keyList = SpUtils.getMBean(SetKeyboardMouseActivity.this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                keyList = DetailedInformation
                        .getSingleKeyOverlayKey(fileDir);
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Falls back to the built-in defaults when nothing was loaded or fewer than eight entries
     * exist (a list of seven is replaced whole); only the first eight entries are used. Each
     * button's tag holds the keycode and its text the label, and onClick and seveKeypp read both
     * back.
     */
    private void initGameKey() {
        if(keyList==null||keyList.size()<8){
            keyList=new ArrayList<>();
            keyList.add(new ThrBtParameter("ESC", 27));
            keyList.add(new ThrBtParameter("↑", 38));
            keyList.add(new ThrBtParameter("C", 67));
            keyList.add(new ThrBtParameter("SHIFT", 16));
            keyList.add(new ThrBtParameter("SPA", 32));
            keyList.add(new ThrBtParameter("↓", 40));
            keyList.add(new ThrBtParameter("X", 88));
            keyList.add(new ThrBtParameter("Z", 90));
        }
        for(int i=0;i<8;i++){
            bts[i].setTag(keyList.get(i).getKeycodesx());
            bts[i].setText(keyList.get(i).getKeyboardName());
        }
    }
    /**
     * This only resets the buttons. Nothing is written until save, and the local list leaves the
     * loaded field keyList untouched.
     */
    private void reductionkey() {
        List<ThrBtParameter> keyList=new ArrayList<>();
        keyList.add(new ThrBtParameter("ESC", 27));
        keyList.add(new ThrBtParameter("↑", 38));
        keyList.add(new ThrBtParameter("C", 67));
        keyList.add(new ThrBtParameter("SHIFT", 16));
        keyList.add(new ThrBtParameter("SPA", 32));
        keyList.add(new ThrBtParameter("↓", 40));
        keyList.add(new ThrBtParameter("X", 88));
        keyList.add(new ThrBtParameter("Z", 90));
        // Same eight defaults as in initGameKey; the two lists must stay identical for reset to
        // match first use.
        for(int i=0;i<8;i++){
            bts[i].setTag(keyList.get(i).getKeycodesx());
            bts[i].setText(keyList.get(i).getKeyboardName());
        }
    }



    /**
     * 初始化按键布局信息
     */
    private void initKeyboardLineDic() {
        // Keys 1 to 6 are the row numbers returned by KeyboardParameter.getKeyboardRow; makeKey
        // gets null for any other row and its addView call then fails.
        KeyboardLineDic.put(1, findViewById(R.id.keyboardline1));
        KeyboardLineDic.put(2, findViewById(R.id.keyboardline2));
        KeyboardLineDic.put(3, findViewById(R.id.keyboardline3));
        KeyboardLineDic.put(4, findViewById(R.id.keyboardline4));
        KeyboardLineDic.put(5, findViewById(R.id.keyboardline5));
        KeyboardLineDic.put(6, findViewById(R.id.keyboardline6));
    }

    /**
     * 创建方向键
     */
    private View creatDirectionKey() {
        // Inflated without a parent, so its size is set here: three base units of the /15 width
        // and a sixth of the container height, e.g. width 1500 gives (100 - 4) * 3 = 288.
        View view = getLayoutInflater().inflate(R.layout.directionkeyboard, null);
        view.setLayoutParams(new LinearLayout.LayoutParams((keypoardview_width / 15 - 4) * 3, keypoardview_height / 6));
        TextView tvUp = view.findViewById(R.id.keyup_tv);
        TextView tvDown = view.findViewById(R.id.keydown_tv);
        TextView tvLeft = view.findViewById(R.id.keyleft_tv);
        TextView tvRight = view.findViewById(R.id.keyright_tv);
        tvUp.setTag(KeyEvent.KEYCODE_DPAD_UP);
        tvDown.setTag(KeyEvent.KEYCODE_DPAD_DOWN);
        tvLeft.setTag(KeyEvent.KEYCODE_DPAD_LEFT);
        tvRight.setTag(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Added to the same list as the regular keys so that onClick's listeners also cover the
        // four arrows.
        keyboardParameterTextView.add(tvUp);
        keyboardParameterTextView.add(tvDown);
        keyboardParameterTextView.add(tvLeft);
        keyboardParameterTextView.add(tvRight);

        return view;
    }

    /**
     * 创建按键布局
     */
    private void makeKeyBoard() {
        //创建前6行按键
        for (int i = 0; i < KeyboardParameterlist.size(); i++) {
            // Keys are appended to their row's layout in list order, so the order in
            // initKeyboardParameterlist is the left-to-right order on screen.
            makeKey(KeyboardParameterlist.get(i));
        }
        //方向键
        LinearLayout keyboardline6 = KeyboardLineDic.get(6);
        // Added after the row 6 keys, so the arrow block sits at the right end of that row.
        View view = creatDirectionKey();
        keyboardline6.addView(view);
    }

    /**
     * 添加按键
     */
    private void makeKey(KeyboardParameter keyboardParameter) {
        TextView keyTextView = new TextView(SetKeyboardMouseActivity.this);
        LinearLayout parentViewk = KeyboardLineDic.get(keyboardParameter.getKeyboardRow());
        // The TextView is added first because its layout params are created by the parent
        // LinearLayout; before addView, getLayoutParams has nothing to cast.
        parentViewk.addView(keyTextView);
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) keyTextView.getLayoutParams();
        // Base width times scale, truncated to int: with base 96, SHIFT at 2.5 gives 240 and BAP
        // at 2 gives 192.
        parms.width = (int) ((keyboardParameter.getKeyboardWidth()) * keyboardParameter.getKeyboardWidthscale());
        parms.height = keyboardParameter.getKeyboardHeight();

        parms.setMargins(2, 2, 2, 2);
        parms.gravity = Gravity.CENTER;
        keyTextView.setGravity(Gravity.CENTER);
        keyTextView.setLayoutParams(parms);
        keyTextView.setText(keyboardParameter.getKeyboardName());
        // The keycode is stored as an Integer tag, which onClick's listeners cast back and copy
        // onto the selected button.
        keyTextView.setTag(keyboardParameter.getKeyCodesX());
        // Labels shorter than five characters get size 11; "ENTER", "PAGEUP" and the like get size
        // 8 to fit.
        if (keyboardParameter.getKeyboardName().length() < 5) {
            keyTextView.setTextSize(11);
        } else {
            keyTextView.setTextSize(8);
        }
        keyTextView.setTextColor(Color.parseColor("#000000"));
        keyTextView.setBackgroundResource(R.drawable.setkeyboardbt);
        keyboardParameterTextView.add(keyTextView);
    }

    /**
     * 初始化按键信息
     */
    private void initKeyboardParameterlist() {
        // Integer division. With width 1500, 1500/14 = 107, giving 103; 1500/15 = 100, giving 96.
        // KeyboardParameter takes the height before the width, so every key is key_height high.
        // Row 1 is fn_width wide per unit, and rows 2 to 6 use the /15 values.
        int key_height = keypoardview_width / 14 - 4;

        int fn_width = keypoardview_width / 14 - 4;

        int kuohao_width = keypoardview_width / 15 - 4;
        int tag_width = keypoardview_width / 15 - 4;
        int daxie_width = keypoardview_width / 15 - 4;
        int shift_width = keypoardview_width / 15 - 4;
        int crl_width = keypoardview_width / 15 - 4;
        //第一行
        KeyboardParameterlist.add(new KeyboardParameter("ESC", 1, key_height, fn_width, 1, 27));
        KeyboardParameterlist.add(new KeyboardParameter("F1", 1, key_height, fn_width, 1, 112));
        KeyboardParameterlist.add(new KeyboardParameter("F2", 1, key_height, fn_width, 1, 113));
        KeyboardParameterlist.add(new KeyboardParameter("F3", 1, key_height, fn_width, 1, 114));
        KeyboardParameterlist.add(new KeyboardParameter("F4", 1, key_height, fn_width, 1, 115));
        KeyboardParameterlist.add(new KeyboardParameter("F5", 1, key_height, fn_width, 1, 116));
        KeyboardParameterlist.add(new KeyboardParameter("F6", 1, key_height, fn_width, 1, 117));
        KeyboardParameterlist.add(new KeyboardParameter("F7", 1, key_height, fn_width, 1, 118));
        KeyboardParameterlist.add(new KeyboardParameter("F8", 1, key_height, fn_width, 1, 119));
        KeyboardParameterlist.add(new KeyboardParameter("F9", 1, key_height, fn_width, 1, 120));
        KeyboardParameterlist.add(new KeyboardParameter("F10", 1, key_height, fn_width, 1, 121));
        KeyboardParameterlist.add(new KeyboardParameter("F11", 1, key_height, fn_width, 1, 122));
        KeyboardParameterlist.add(new KeyboardParameter("F12", 1, key_height, fn_width, 1, 123));
        KeyboardParameterlist.add(new KeyboardParameter("DEL", 1, key_height, fn_width, 1, 46));
        //第二行
        KeyboardParameterlist.add(new KeyboardParameter("`", 2, key_height, kuohao_width, 1, 192));
        KeyboardParameterlist.add(new KeyboardParameter("1", 2, key_height, kuohao_width, 1, 49));
        KeyboardParameterlist.add(new KeyboardParameter("2", 2, key_height, kuohao_width, 1, 50));
        KeyboardParameterlist.add(new KeyboardParameter("3", 2, key_height, kuohao_width, 1, 51));
        KeyboardParameterlist.add(new KeyboardParameter("4", 2, key_height, kuohao_width, 1, 52));
        KeyboardParameterlist.add(new KeyboardParameter("5", 2, key_height, kuohao_width, 1, 53));
        KeyboardParameterlist.add(new KeyboardParameter("6", 2, key_height, kuohao_width, 1, 54));
        KeyboardParameterlist.add(new KeyboardParameter("7", 2, key_height, kuohao_width, 1, 55));
        KeyboardParameterlist.add(new KeyboardParameter("8", 2, key_height, kuohao_width, 1, 56));
        KeyboardParameterlist.add(new KeyboardParameter("9", 2, key_height, kuohao_width, 1, 57));
        KeyboardParameterlist.add(new KeyboardParameter("0", 2, key_height, kuohao_width, 1, 48));
        KeyboardParameterlist.add(new KeyboardParameter("-", 2, key_height, kuohao_width, 1, 189));
        KeyboardParameterlist.add(new KeyboardParameter("=", 2, key_height, kuohao_width, 1, 187));
        KeyboardParameterlist.add(new KeyboardParameter("BAP", 2, key_height, kuohao_width, 2, 8));
        //第三行-
        KeyboardParameterlist.add(new KeyboardParameter("TAB", 3, key_height, tag_width, 2, 9));
        KeyboardParameterlist.add(new KeyboardParameter("Q", 3, key_height, tag_width, 1, 81));
        KeyboardParameterlist.add(new KeyboardParameter("W", 3, key_height, tag_width, 1, 87));
        KeyboardParameterlist.add(new KeyboardParameter("E", 3, key_height, tag_width, 1, 69));
        KeyboardParameterlist.add(new KeyboardParameter("R", 3, key_height, tag_width, 1, 82));
        KeyboardParameterlist.add(new KeyboardParameter("T", 3, key_height, tag_width, 1, 84));
        KeyboardParameterlist.add(new KeyboardParameter("Y", 3, key_height, tag_width, 1, 89));
        KeyboardParameterlist.add(new KeyboardParameter("U", 3, key_height, tag_width, 1, 85));
        KeyboardParameterlist.add(new KeyboardParameter("I", 3, key_height, tag_width, 1, 73));
        KeyboardParameterlist.add(new KeyboardParameter("O", 3, key_height, tag_width, 1, 79));
        KeyboardParameterlist.add(new KeyboardParameter("P", 3, key_height, tag_width, 1, 80));
        KeyboardParameterlist.add(new KeyboardParameter("[", 3, key_height, tag_width, 1, 219));
        KeyboardParameterlist.add(new KeyboardParameter("]", 3, key_height, tag_width, 1, 221));
        KeyboardParameterlist.add(new KeyboardParameter("\\", 3, key_height, tag_width, 1, 220));
        //第四行
        KeyboardParameterlist.add(new KeyboardParameter("CAPS", 4, key_height, daxie_width, 2, 20));
        KeyboardParameterlist.add(new KeyboardParameter("A", 4, key_height, daxie_width, 1, 65));
        KeyboardParameterlist.add(new KeyboardParameter("S", 4, key_height, daxie_width, 1, 83));
        KeyboardParameterlist.add(new KeyboardParameter("D", 4, key_height, daxie_width, 1, 68));
        KeyboardParameterlist.add(new KeyboardParameter("F", 4, key_height, daxie_width, 1, 70));
        KeyboardParameterlist.add(new KeyboardParameter("G", 4, key_height, daxie_width, 1, 71));
        KeyboardParameterlist.add(new KeyboardParameter("H", 4, key_height, daxie_width, 1, 72));
        KeyboardParameterlist.add(new KeyboardParameter("J", 4, key_height, daxie_width, 1, 74));
        KeyboardParameterlist.add(new KeyboardParameter("K", 4, key_height, daxie_width, 1, 75));
        KeyboardParameterlist.add(new KeyboardParameter("L", 4, key_height, daxie_width, 1, 76));
        KeyboardParameterlist.add(new KeyboardParameter(";", 4, key_height, daxie_width, 1, 186));
        KeyboardParameterlist.add(new KeyboardParameter("'", 4, key_height, daxie_width, 1, 222));
        KeyboardParameterlist.add(new KeyboardParameter("ENTER", 4, key_height, daxie_width, 2, 13));
        //第五行
        KeyboardParameterlist.add(new KeyboardParameter("SHIFT", 5, key_height, shift_width, 2.5f, 16));
        KeyboardParameterlist.add(new KeyboardParameter("Z", 5, key_height, shift_width, 1, 90));
        KeyboardParameterlist.add(new KeyboardParameter("X", 5, key_height, shift_width, 1, 88));
        KeyboardParameterlist.add(new KeyboardParameter("C", 5, key_height, shift_width, 1, 67));
        KeyboardParameterlist.add(new KeyboardParameter("V", 5, key_height, shift_width, 1, 86));
        KeyboardParameterlist.add(new KeyboardParameter("B", 5, key_height, shift_width, 1, 66));
        KeyboardParameterlist.add(new KeyboardParameter("N", 5, key_height, shift_width, 1, 78));
        KeyboardParameterlist.add(new KeyboardParameter("M", 5, key_height, shift_width, 1, 77));
        KeyboardParameterlist.add(new KeyboardParameter(",", 5, key_height, shift_width, 1, 188));
        KeyboardParameterlist.add(new KeyboardParameter(".", 5, key_height, shift_width, 1, 190));
        KeyboardParameterlist.add(new KeyboardParameter("/", 5, key_height, shift_width, 1, 191));
        KeyboardParameterlist.add(new KeyboardParameter("SHIFT", 5, key_height, shift_width, 2.5f, 16));
        //第六行
        KeyboardParameterlist.add(new KeyboardParameter("CRL", 6, key_height, crl_width, 1, 17));
        KeyboardParameterlist.add(new KeyboardParameter("Win", 6, key_height, crl_width, 1, 171));
        KeyboardParameterlist.add(new KeyboardParameter("ALT", 6, key_height, crl_width, 1, 18));
        // The space bar takes five base widths, so row 6 and the three-wide arrow block fill 15.
        KeyboardParameterlist.add(new KeyboardParameter("SPA", 6, key_height, crl_width, 5, 32));
        KeyboardParameterlist.add(new KeyboardParameter("PAGEUP", 6, key_height, crl_width, 1, 33));
        KeyboardParameterlist.add(new KeyboardParameter("ALT", 6, key_height, crl_width, 1, 18));
        KeyboardParameterlist.add(new KeyboardParameter("Win", 6, key_height, crl_width, 1, 171));
        KeyboardParameterlist.add(new KeyboardParameter("CRL", 6, key_height, crl_width, 1, 17));
    }

    //创建菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the save item's title is localized here; its click is handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.finish, menu);
        menu.findItem(R.id.action_finish).setTitle(LanguageManagement.getInstance().getString("save"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save does not return true, so control falls through to the home check and then to super.
        if (item.getItemId() == R.id.action_finish) {
            seveKeypp();
        }

        // Leaves at once when nothing is unsaved; otherwise asks whether to save first.
        if (item.getItemId() == android.R.id.home) {
            if (issave) {
                setResult();
            } else {
                showNormalDialog();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the screen saved before the write finishes. A button emptied by duplicate removal is
     * saved with an empty label and keycode -1.
     */
    private void seveKeypp() {
        issave = true;
        // The list is built here, so the background thread works on this copy and not on the live
        // buttons.
        final List<ThrBtParameter> thrBtParameters = new ArrayList<>();
        for(int i=0;i<bts.length;i++){
            int keycode = (int) bts[i].getTag();
            thrBtParameters.add( new ThrBtParameter(bts[i].getText().toString(), keycode));
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // After the write, message 1 makes the handler show the dialog asking whether to
                // leave.
                DetailedInformation.saveSingleKeyOverlayKey(fileDir, thrBtParameters);
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();

    }

    /**
     * Shown after a save finishes: "yes" leaves with the result, and "no" only closes the dialog
     * and stays on the screen.
     */
    private void showBackDialog() {
        LanguageManagement languageManagement=LanguageManagement.getInstance();
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(languageManagement.getString("save_key_dialog_title"));
        dialog.setMessage(languageManagement.getString("save_key_dialog_content"));
        dialog.setPositiveButton(languageManagement.getString("yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult();
            }
        });
        dialog.setNegativeButton(languageManagement.getString("no"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog alertDialog = dialog.create();
        // Hides the navigation bar for the dialog's own window, which does not inherit the
        // activity's flags.
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Each time the system bars change while the dialog is up, this reapplies the full flag
        // set to the dialog and calls hideBottomUIMenu so the activity window is hidden again too.
        alertDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        int mSystemUiVisibility;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mSystemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        } else {
                            mSystemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        alertDialog.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
                        hideBottomUIMenu();
                    }
                });
        alertDialog.show();

    }

    /**
     * Shown on Up with unsaved edits: "save" runs seveKeypp, which later shows showBackDialog, and
     * "not save" leaves without writing.
     */
    private void showNormalDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LanguageManagement languageManagement=LanguageManagement.getInstance();
        dialog.setTitle(languageManagement.getString("back_dialog_title"));
        dialog.setMessage(languageManagement.getString("back_dialog_content"));
        dialog.setPositiveButton(languageManagement.getString("save"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                seveKeypp();
            }
        });
        dialog.setNegativeButton(languageManagement.getString("not_save"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult();
            }
        });
        final AlertDialog alertDialog = dialog.create();
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Same handler as in showBackDialog except it does not call hideBottomUIMenu, so only the
        // dialog's window is reset.
        alertDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        int mSystemUiVisibility;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mSystemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        } else {
                            mSystemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        alertDialog.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
                    }
                });
        alertDialog.show();

    }

    /**
     * what 1 follows a finished save and what 2 follows a finished load; other values are ignored.
     * Returning false lets the handler's own handleMessage run as well.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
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
     * Every exit path uses result code 1 with an empty Intent, so the caller gets the same result
     * whether or not a save happened.
     */
    private void setResult() {
        setResult(1, new Intent());
        finish();
    }
    /**
     * Declared after mCallback, so field initialization has already set the callback when it is
     * passed here.
     */
    private Handler handler = new WeakRefHandler(mCallback);
    /**
     * Below API 12 nothing is set; API 12 to 18 hides only the navigation bar; API 19 and up also
     * hides the status bar and uses sticky immersive mode.
     */
    protected void hideBottomUIMenu() {
        // for older api versions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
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

    @Override
    public void onClick(View v) {
        // Resets all eight buttons to grey and then highlights the clicked one, so exactly one
        // button looks selected.
        final Button bt = (Button) v;
        for(Button button:bts){
            button.setBackgroundColor(Color.parseColor("#E4E0E0"));
            button.setTextColor(Color.parseColor("#000000"));
        }
        bt.setBackgroundColor(Color.parseColor("#90000000"));
        bt.setTextColor(Color.parseColor("#ffffff"));
        // Replaces the listener on every key view with one that captures this button, so later key
        // taps assign to the most recently selected button only.
        for(final TextView keyboardview:keyboardParameterTextView){
            keyboardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v1) {
                    issave=false;

                    String text = keyboardview.getText().toString();
                    int tag=(Integer) keyboardview.getTag();
                    // Duplicates are found by label text. Example: if bts[2] shows "C" and the
                    // user selects bts[0] and taps C, bts[2] becomes empty with tag -1 and bts[0]
                    // gets "C" and 67. Keys with the same label, such as the two ALT keys, also
                    // carry the same keycode.
                    for(int i=0;i<bts.length;i++){
                        Button other=bts[i];
                        if(other.getText().toString().equals(text)&&(!other.equals(bt))){
                            other.setText("");
                            other.setTag(-1);
                        }
                    }
                    bt.setText(text);
                    bt.setTag(tag);
                }
            });
        }
    }
}
