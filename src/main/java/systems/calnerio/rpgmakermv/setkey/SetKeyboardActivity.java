/*
 * Builds a screen for assigning keyboard keys to a game's button list. A full on-screen keyboard
 * is built from a hard-coded table. The game buttons are loaded from the database on a worker
 * thread and handed to the main thread through a Handler, which builds them and selects the first.
 * Selecting a game button rebinds every keyboard key so that a press copies that key's label and
 * code into the selected slot, blanking any other slot that already had that label. Saving deletes
 * all stored rows and reinserts the current list; the home button returns result code 1, first
 * asking whether to save when issave shows unsaved edits.
 */
package systems.calnerio.rpgmakermv.setkey;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyBoardDao;
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyBoardDatabase;
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyboardParameter;
import systems.calnerio.rpgmakermv.keyboarddatabase.KeyboardParameter;
import systems.calnerio.rpgmakermv.tools.LanguageManagement;
import systems.calnerio.rpgmakermv.webview.KeyEvent;

public class SetKeyboardActivity extends AppCompatActivity {

    /**
     * Pixel size of the keyboard container, read in the posted runnable after layout; it stays
     * zero before then, so every key size is computed inside that runnable.
     */
    private int keypoardview_height;
    private int keypoardview_width;
    /**
     * Pixel size of the game button container, measured the same way and needed by makeGameKey
     * before any game button can be sized.
     */
    private int gameKeypoardview_height;
    private int gameKeypoardview_width;

    /**
     * Keyboard key definitions in row order; makeKey turns each entry into one TextView appended
     * to keyboardParameterTextView, and the four direction keys are appended after them.
     */
    private List<KeyboardParameter> KeyboardParameterlist = new ArrayList<KeyboardParameter>();
    /**
     * Every keyboard key view, each tagged with an int code; setOnclick replaces all of their
     * click listeners whenever a game button is selected.
     */
    private List<TextView> keyboardParameterTextView = new ArrayList<TextView>();

    /**
     * Game button slots, index-aligned with gameKeyboardTextView: position i in both lists is the
     * same button, which setOnclick relies on when it clears duplicates and writes the new
     * assignment.
     */
    private List<GameKeyboardParameter> gameKeyboardParameterlist = new ArrayList<GameKeyboardParameter>();
    private List<TextView> gameKeyboardTextView = new ArrayList<TextView>();

    /**
     * Maps keyboard row numbers 1 to 6 to the row layouts; makeKey looks rows up here, so it must
     * be filled before any key is made.
     */
    private Map<Integer, LinearLayout> KeyboardLineDic = new HashMap<Integer, LinearLayout>();
    /**
     * Maps game key column types 1 to 4 to their container layouts, filled by
     * initGameKeyboardLineDic.
     */
    private Map<Integer, LinearLayout> GameKeyboardLineDic = new HashMap<Integer, LinearLayout>();
    /**
     * Game button that keyboard presses currently write into.
     */
    private TextView currentTextView;


    /**
     * Set false by any edit or reset and true by the finish action; the home button uses it to
     * decide between leaving at once and asking whether to save.
     */
    private Boolean issave = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When this static check on the activity returns false, System.exit is called before
        // super.onCreate or any layout work.
        if (!_u30e._̍(SetKeyboardActivity.this))
        {
            System.exit(0);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        // Hides the system bars before the content view is set, so the first layout already
        // measures the containers at their full-screen size.
        hideBottomUIMenu();
        setContentView(R.layout.activity_set_keyboard);
        // Reset button: clears the four column containers and rebuilds the default slots. It also
        // replaces gameKeyboardTextView with a fresh list, so view indexes match the new parameter
        // list again; initCurrentTextView then rebinds the keyboard to slot 0 of the new views.
        findViewById(R.id.initset_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                issave = false;
                gameKeyboardTextView = new ArrayList<TextView>();
                GameKeyboardLineDic.get(1).removeAllViews();
                GameKeyboardLineDic.get(2).removeAllViews();
                GameKeyboardLineDic.get(3).removeAllViews();
                GameKeyboardLineDic.get(4).removeAllViews();
                gameKeyboardParameterlist = makeGeamKeyboardParameterlist();
                makeGameKeyBoard();
                initCurrentTextView();
            }
        });
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("ボタン設定");

        final LinearLayout keypoardview = findViewById(R.id.keypoardview);
        // Runs after the container's first layout pass, so getHeight and getWidth return real
        // sizes. The order inside matters: row map first, then the key table (which needs the
        // width), then the views (which need the row map).
        keypoardview.post(new Runnable() {
            @Override
            public void run() {
                keypoardview_height = keypoardview.getHeight();
                keypoardview_width = keypoardview.getWidth();
                initKeyboardLineDic();
                initKeyboardParameterlist();
                makeKeyBoard();
            }
        });

        final LinearLayout gamekeyboardlayout = findViewById(R.id.gamekeyboardlayout);
        // The database load starts only after this container is measured, so that the Handler
        // callback that builds the game buttons finds nonzero width and height.
        gamekeyboardlayout.post(new Runnable() {
            @Override
            public void run() {
                gameKeypoardview_height = gamekeyboardlayout.getHeight();
                gameKeypoardview_width = gamekeyboardlayout.getWidth();
                initGameKeyboardLineDic();
                initGeamKeyboardParameterlist();

            }
        });
    }

    /**
     * Selects the first game button: it highlights it and binds every keyboard key to slot 0. With
     * no game buttons it returns early, leaving the keyboard keys without listeners until a slot
     * is clicked.
     */
    private void initCurrentTextView(){
        if (gameKeyboardTextView.size() == 0){
            return;
        }
        final TextView textView = gameKeyboardTextView.get(0);
        currentTextView = textView;
        textView.setBackgroundResource(R.mipmap.bnt2);
        setOnclick(textView,0);
    }

    private void initKeyboardLineDic() {
        KeyboardLineDic.put(1, findViewById(R.id.keyboardline1));
        KeyboardLineDic.put(2, findViewById(R.id.keyboardline2));
        KeyboardLineDic.put(3, findViewById(R.id.keyboardline3));
        KeyboardLineDic.put(4, findViewById(R.id.keyboardline4));
        KeyboardLineDic.put(5, findViewById(R.id.keyboardline5));
        KeyboardLineDic.put(6, findViewById(R.id.keyboardline6));
    }


    /**
     * Inflates the arrow-key cluster three key widths wide; for a 1500 px container, (1500/15 - 4)
     * * 3 = 96 * 3 = 288 px, with height equal to one sixth of the container height. Its labels
     * come from the inflated layout, and its codes come from the app's own KeyEvent class.
     */
    private View creatDirectionKey() {
        View directionKeyboard = getLayoutInflater().inflate(R.layout.directionkeyboard, null);
        directionKeyboard.setLayoutParams(new LinearLayout.LayoutParams((keypoardview_width / 15 - 4) * 3, keypoardview_height / 6));
        TextView keyup_tv = directionKeyboard.findViewById(R.id.keyup_tv);
        TextView keydown_tv = directionKeyboard.findViewById(R.id.keydown_tv);
        TextView keyleft_tv = directionKeyboard.findViewById(R.id.keyleft_tv);
        TextView keyright_tv = directionKeyboard.findViewById(R.id.keyright_tv);
        keyup_tv.setTag(KeyEvent.KEYCODE_DPAD_UP);
        keydown_tv.setTag(KeyEvent.KEYCODE_DPAD_DOWN);
        keyleft_tv.setTag(KeyEvent.KEYCODE_DPAD_LEFT);
        keyright_tv.setTag(KeyEvent.KEYCODE_DPAD_RIGHT);
        keyboardParameterTextView.add(keyup_tv);
        keyboardParameterTextView.add(keydown_tv);
        keyboardParameterTextView.add(keyleft_tv);
        keyboardParameterTextView.add(keyright_tv);
        return directionKeyboard;
    }

    /**
     * Adds every table key to its row, then appends the arrow cluster to the end of row 6, after
     * the space bar and the right-hand modifier keys.
     */
    private void makeKeyBoard() {
        for (int i = 0; i < KeyboardParameterlist.size(); i++) {
            makeKey(KeyboardParameterlist.get(i));
        }
        KeyboardLineDic.get(6).addView(creatDirectionKey());
    }

    /**
     * Creates one keyboard key. The view is added to its row before getLayoutParams is read,
     * because the parent supplies the LinearLayout.LayoutParams that the cast relies on. Width is
     * the base width times the scale: for a 1500 px container, row 5 has base 96, so SHIFT at 2.5
     * gets 240 px. Labels shorter than five characters, such as "CAPS", use size 11; "ENTER" and
     * "SHIFT" use size 8.
     */
    private void makeKey(KeyboardParameter keyboardParameter) {
        TextView textView = new TextView(SetKeyboardActivity.this);
        KeyboardLineDic.get(keyboardParameter.getKeyboardRow()).addView(textView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = (int) (keyboardParameter.getKeyboardWidth() * keyboardParameter.getKeyboardWidthscale());
        layoutParams.height = keyboardParameter.getKeyboardHeight();
        layoutParams.setMargins(2, 2, 2, 2);
        layoutParams.gravity = Gravity.CENTER;
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        textView.setText(keyboardParameter.getKeyboardName());
        textView.setTag(keyboardParameter.getKeyCodesX());
        if (keyboardParameter.getKeyboardName().length() < 5) {
            textView.setTextSize(11);
        } else {
            textView.setTextSize(8);
        }
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setBackgroundResource(R.drawable.setkeyboardbt);
        keyboardParameterTextView.add(textView);
    }

    /**
     * Builds the keyboard table. Each entry gives the label, row, height, base width, width scale
     * and key code, and the code becomes the view's tag. Row 1 has 14 single keys, so its base is
     * width/14 - 4; each of rows 2 to 5 adds up to 15 scale units (for example TAB 2 + 13 keys)
     * over a width/15 - 4 base. The 4 px subtracted matches the 2 px margin makeKey puts on each
     * side. Height uses the width/14 base, so keys stay roughly square.
     */
    private void initKeyboardParameterlist() {
        int key_height = keypoardview_width / 14 - 4;
        int row1_width = keypoardview_width / 14 - 4;
        int row2_width = keypoardview_width / 15 - 4;
        int row3_width = keypoardview_width / 15 - 4;
        int row4_width = keypoardview_width / 15 - 4;
        int row5_width = keypoardview_width / 15 - 4;
        int row6_width = keypoardview_width / 15 - 4;
        KeyboardParameterlist.add(new KeyboardParameter("ESC", 1, key_height, row1_width, 1, 27));
        KeyboardParameterlist.add(new KeyboardParameter("F1", 1, key_height, row1_width, 1, 112));
        KeyboardParameterlist.add(new KeyboardParameter("F2", 1, key_height, row1_width, 1, 113));
        KeyboardParameterlist.add(new KeyboardParameter("F3", 1, key_height, row1_width, 1, 114));
        KeyboardParameterlist.add(new KeyboardParameter("F4", 1, key_height, row1_width, 1, 115));
        KeyboardParameterlist.add(new KeyboardParameter("F5", 1, key_height, row1_width, 1, 116));
        KeyboardParameterlist.add(new KeyboardParameter("F6", 1, key_height, row1_width, 1, 117));
        KeyboardParameterlist.add(new KeyboardParameter("F7", 1, key_height, row1_width, 1, 118));
        KeyboardParameterlist.add(new KeyboardParameter("F8", 1, key_height, row1_width, 1, 119));
        KeyboardParameterlist.add(new KeyboardParameter("F9", 1, key_height, row1_width, 1, 120));
        KeyboardParameterlist.add(new KeyboardParameter("F10", 1, key_height, row1_width, 1, 121));
        KeyboardParameterlist.add(new KeyboardParameter("F11", 1, key_height, row1_width, 1, 122));
        KeyboardParameterlist.add(new KeyboardParameter("F12", 1, key_height, row1_width, 1, 123));
        KeyboardParameterlist.add(new KeyboardParameter("DEL", 1, key_height, row1_width, 1, 46));
        KeyboardParameterlist.add(new KeyboardParameter("`", 2, key_height, row2_width, 1, 192));
        KeyboardParameterlist.add(new KeyboardParameter("1", 2, key_height, row2_width, 1, 49));
        KeyboardParameterlist.add(new KeyboardParameter("2", 2, key_height, row2_width, 1, 50));
        KeyboardParameterlist.add(new KeyboardParameter("3", 2, key_height, row2_width, 1, 51));
        KeyboardParameterlist.add(new KeyboardParameter("4", 2, key_height, row2_width, 1, 52));
        KeyboardParameterlist.add(new KeyboardParameter("5", 2, key_height, row2_width, 1, 53));
        KeyboardParameterlist.add(new KeyboardParameter("6", 2, key_height, row2_width, 1, 54));
        KeyboardParameterlist.add(new KeyboardParameter("7", 2, key_height, row2_width, 1, 55));
        KeyboardParameterlist.add(new KeyboardParameter("8", 2, key_height, row2_width, 1, 56));
        KeyboardParameterlist.add(new KeyboardParameter("9", 2, key_height, row2_width, 1, 57));
        KeyboardParameterlist.add(new KeyboardParameter("0", 2, key_height, row2_width, 1, 48));
        KeyboardParameterlist.add(new KeyboardParameter("-", 2, key_height, row2_width, 1, 189));
        KeyboardParameterlist.add(new KeyboardParameter("=", 2, key_height, row2_width, 1, 187));
        KeyboardParameterlist.add(new KeyboardParameter("BAP", 2, key_height, row2_width, 2, 8));
        KeyboardParameterlist.add(new KeyboardParameter("TAB", 3, key_height, row3_width, 2, 9));
        KeyboardParameterlist.add(new KeyboardParameter("Q", 3, key_height, row3_width, 1, 81));
        KeyboardParameterlist.add(new KeyboardParameter("W", 3, key_height, row3_width, 1, 87));
        KeyboardParameterlist.add(new KeyboardParameter("E", 3, key_height, row3_width, 1, 69));
        KeyboardParameterlist.add(new KeyboardParameter("R", 3, key_height, row3_width, 1, 82));
        KeyboardParameterlist.add(new KeyboardParameter("T", 3, key_height, row3_width, 1, 84));
        KeyboardParameterlist.add(new KeyboardParameter("Y", 3, key_height, row3_width, 1, 89));
        KeyboardParameterlist.add(new KeyboardParameter("U", 3, key_height, row3_width, 1, 85));
        KeyboardParameterlist.add(new KeyboardParameter("I", 3, key_height, row3_width, 1, 73));
        KeyboardParameterlist.add(new KeyboardParameter("O", 3, key_height, row3_width, 1, 79));
        KeyboardParameterlist.add(new KeyboardParameter("P", 3, key_height, row3_width, 1, 80));
        KeyboardParameterlist.add(new KeyboardParameter("[", 3, key_height, row3_width, 1, 219));
        KeyboardParameterlist.add(new KeyboardParameter("]", 3, key_height, row3_width, 1, 221));
        KeyboardParameterlist.add(new KeyboardParameter("\\", 3, key_height, row3_width, 1, 220));
        KeyboardParameterlist.add(new KeyboardParameter("CAPS", 4, key_height, row4_width, 2, 20));
        KeyboardParameterlist.add(new KeyboardParameter("A", 4, key_height, row4_width, 1, 65));
        KeyboardParameterlist.add(new KeyboardParameter("S", 4, key_height, row4_width, 1, 83));
        KeyboardParameterlist.add(new KeyboardParameter("D", 4, key_height, row4_width, 1, 68));
        KeyboardParameterlist.add(new KeyboardParameter("F", 4, key_height, row4_width, 1, 70));
        KeyboardParameterlist.add(new KeyboardParameter("G", 4, key_height, row4_width, 1, 71));
        KeyboardParameterlist.add(new KeyboardParameter("H", 4, key_height, row4_width, 1, 72));
        KeyboardParameterlist.add(new KeyboardParameter("J", 4, key_height, row4_width, 1, 74));
        KeyboardParameterlist.add(new KeyboardParameter("K", 4, key_height, row4_width, 1, 75));
        KeyboardParameterlist.add(new KeyboardParameter("L", 4, key_height, row4_width, 1, 76));
        KeyboardParameterlist.add(new KeyboardParameter(";", 4, key_height, row4_width, 1, 186));
        KeyboardParameterlist.add(new KeyboardParameter("'", 4, key_height, row4_width, 1, 222));
        KeyboardParameterlist.add(new KeyboardParameter("ENTER", 4, key_height, row4_width, 2, 13));
        KeyboardParameterlist.add(new KeyboardParameter("SHIFT", 5, key_height, row5_width, 2.5f, 16));
        KeyboardParameterlist.add(new KeyboardParameter("Z", 5, key_height, row5_width, 1, 90));
        KeyboardParameterlist.add(new KeyboardParameter("X", 5, key_height, row5_width, 1, 88));
        KeyboardParameterlist.add(new KeyboardParameter("C", 5, key_height, row5_width, 1, 67));
        KeyboardParameterlist.add(new KeyboardParameter("V", 5, key_height, row5_width, 1, 86));
        KeyboardParameterlist.add(new KeyboardParameter("B", 5, key_height, row5_width, 1, 66));
        KeyboardParameterlist.add(new KeyboardParameter("N", 5, key_height, row5_width, 1, 78));
        KeyboardParameterlist.add(new KeyboardParameter("M", 5, key_height, row5_width, 1, 77));
        KeyboardParameterlist.add(new KeyboardParameter(",", 5, key_height, row5_width, 1, 188));
        KeyboardParameterlist.add(new KeyboardParameter(".", 5, key_height, row5_width, 1, 190));
        KeyboardParameterlist.add(new KeyboardParameter("/", 5, key_height, row5_width, 1, 191));
        KeyboardParameterlist.add(new KeyboardParameter("SHIFT", 5, key_height, row5_width, 2.5f, 16));
        KeyboardParameterlist.add(new KeyboardParameter("CRL", 6, key_height, row6_width, 1, 17));
        KeyboardParameterlist.add(new KeyboardParameter("Win", 6, key_height, row6_width, 1, 171));
        KeyboardParameterlist.add(new KeyboardParameter("ALT", 6, key_height, row6_width, 1.2f, 18));
        KeyboardParameterlist.add(new KeyboardParameter("SPA", 6, key_height, row6_width, 6, 32));
        KeyboardParameterlist.add(new KeyboardParameter("ALT", 6, key_height, row6_width, 1.2f, 18));
        KeyboardParameterlist.add(new KeyboardParameter("Win", 6, key_height, row6_width, 1, 171));
        KeyboardParameterlist.add(new KeyboardParameter("CRL", 6, key_height, row6_width, 1, 17));
    }

    /**
     * Builds one button per slot and passes the list index, so each button knows which slot its
     * click listener writes to.
     */
    private void makeGameKeyBoard() {
        for (int i = 0; i < gameKeyboardParameterlist.size(); i++) {
            makeGameKey(gameKeyboardParameterlist.get(i), i);
        }
    }

    /**
     * Creates one game button in the container for its column type. Types 1 and 2 take one seventh
     * of the container height and types 3 and 4 take one eighth; for a 700 px container that is
     * 100 - 6 = 94 px or 87 - 6 = 81 px. Its tag is the slot id, not a key code.
     */
    private void makeGameKey(final GameKeyboardParameter gameKeyboardParameter, final int index) {
        int column_height;
        if (gameKeyboardParameter.getKeyboardcolumntype() < 3) {
            column_height = gameKeypoardview_height / 7;
        } else {
            column_height = gameKeypoardview_height / 8;
        }
        final TextView textView = new TextView(SetKeyboardActivity.this);
        GameKeyboardLineDic.get(gameKeyboardParameter.getKeyboardcolumntype()).addView(textView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = gameKeypoardview_width - 4;
        layoutParams.height = column_height - 6;
        layoutParams.setMargins(2, 2, 2, 2);
        layoutParams.gravity = Gravity.CENTER;
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        textView.setText(gameKeyboardParameter.getKeyboardName());
        textView.setTag(gameKeyboardParameter.getKeyboardid());
        textView.setTextSize(11);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackgroundResource(R.mipmap.bnt1);
        // On click, the keyboard listeners are rebound to this slot, every button is reset to the
        // normal background, and this one is highlighted. The loop variable shadows the captured
        // view only inside the loop.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTextView = textView;
                setOnclick(textView,index);
                for(TextView textView:gameKeyboardTextView){
                    textView.setBackgroundResource(R.mipmap.bnt1);
                }
                textView.setBackgroundResource(R.mipmap.bnt2);
            }
        });
        gameKeyboardTextView.add(textView);
    }

    /**
     * Column types 1 and 2 are the upper and lower halves of the first column; types 3 and 4 are
     * the halves of the second.
     */
    private void initGameKeyboardLineDic() {
        GameKeyboardLineDic.put(1, findViewById(R.id.column1layoutup));
        GameKeyboardLineDic.put(2, findViewById(R.id.column1layoutdown));
        GameKeyboardLineDic.put(3, findViewById(R.id.column2layoutup));
        GameKeyboardLineDic.put(4, findViewById(R.id.column2layoutdown));
    }

    /**
     * The DAO is queried on a new thread. A null or empty result falls back to the defaults, which
     * are not written to the database here. The list is stored in the field, and the view building
     * is handed to the main thread through the handler, because views may only be touched there.
     */
    private void initGeamKeyboardParameterlist() {
        final GameKeyBoardDao gameKeyBoardDao = GameKeyBoardDatabase.getDatabase(getApplicationContext()).getGameKeyBoardDao();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<GameKeyboardParameter> gameKeboardlist = gameKeyBoardDao.getGameKeyboardParameter();
                if (gameKeboardlist == null || gameKeboardlist.size() == 0) {
                    gameKeyboardParameterlist = makeGeamKeyboardParameterlist();
                } else {
                    gameKeyboardParameterlist = gameKeboardlist;
                }
                handler.sendMessage(new Message());
            }
        }).start();
    }

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the activity (the
     * main thread). The message content is ignored; its arrival only means
     * gameKeyboardParameterlist is ready.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            makeGameKeyBoard();
            initCurrentTextView();
        }
    };

    /**
     * Returns a new list of 60 default slots on each call, so a reset shares no objects with a
     * list loaded earlier. The arguments are id, label, column type and key code, and each id
     * equals its index. Column 1 holds 3 slots, column 2 holds 29, column 3 holds 4 and column 4
     * holds 24.
     */
    public static List<GameKeyboardParameter> makeGeamKeyboardParameterlist() {
        List<GameKeyboardParameter> gameKeyboardParameterlist = new ArrayList<GameKeyboardParameter>();
        gameKeyboardParameterlist.add(new GameKeyboardParameter(0, "SHIFT", 1, 16));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(1, "CTRL", 1, 17));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(2, "ALT", 1, 18));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(3, "↑", 2, 38));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(4, "↓", 2, 40));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(5, "←", 2, 37));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(6, "A", 2, 65));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(7, "B", 2, 66));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(8, "C", 2, 67));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(9, "D", 2, 68));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(10, "E", 2, 69));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(11, "F", 2, 70));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(12, "G", 2, 71));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(13, "H", 2, 72));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(14, "I", 2, 73));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(15, "J", 2, 74));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(16, "K", 2, 75));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(17, "L", 2, 76));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(18, "M", 2, 77));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(19, "N", 2, 78));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(20, "O", 2, 79));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(21, "P", 2, 80));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(22, "Q", 2, 81));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(23, "R", 2, 82));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(24, "S", 2, 83));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(25, "T", 2, 84));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(26, "U", 2, 85));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(27, "V", 2, 86));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(28, "W", 2, 87));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(29, "X", 2, 88));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(30, "Y", 2, 89));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(31, "Z", 2, 90));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(32, "ESC", 3, 27));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(33, "ENTER", 3, 13));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(34, "SPA", 3, 32));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(35, "→", 3, 39));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(36, "TAB", 4, 9));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(37, "BAP", 4, 8));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(38, "1", 4, 49));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(39, "2", 4, 50));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(40, "3", 4, 51));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(41, "4", 4, 52));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(42, "5", 4, 53));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(43, "6", 4, 54));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(44, "7", 4, 55));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(45, "8", 4, 56));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(46, "9", 4, 57));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(47, "0", 4, 48));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(48, "F1", 4, 112));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(49, "F2", 4, 113));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(50, "F3", 4, 114));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(51, "F4", 4, 115));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(52, "F5", 4, 116));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(53, "F6", 4, 117));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(54, "F7", 4, 118));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(55, "F8", 4, 119));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(56, "F9", 4, 120));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(57, "F10", 4, 121));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(58, "F11", 4, 122));
        gameKeyboardParameterlist.add(new GameKeyboardParameter(59, "F12", 4, 123));
        return gameKeyboardParameterlist;
    }

    /**
     * Replaces the click listener of every keyboard key, so only the most recently selected game
     * button receives assignments. A key press reads the key's label and int tag, then blanks
     * every other slot showing the same label (name "", code -1). Example: if slot 6 shows "A" and
     * slot 0 is selected, pressing A empties slot 6 and sets slot 0 to "A" with code 65. The match
     * is by label, so both SHIFT keys count as the same key.
     */
    private void setOnclick(final TextView textView,final int index) {
        for (TextView keyboardview : keyboardParameterTextView) {
            keyboardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    issave = false;
                    String keyboardname = keyboardview.getText().toString();
                    int keycodesx = (int) keyboardview.getTag();
                    for(int i=0;i<gameKeyboardTextView.size();i++){
                        TextView view = gameKeyboardTextView.get(i);
                        // The view comparison excludes the selected button itself, so pressing the
                        // key it already shows leaves it assigned.
                        if(view.getText().toString().equals(keyboardname)&&!view.equals(textView)){
                            view.setText("");
                            gameKeyboardParameterlist.get(i).setKeyboardName("");
                            gameKeyboardParameterlist.get(i).setKeycodesx(-1);
                        }
                    }
                    textView.setText(keyboardname);
                    // The write goes through the captured index into gameKeyboardParameterlist,
                    // which works only while that list and gameKeyboardTextView keep the same
                    // order.
                    gameKeyboardParameterlist.get(index).setKeyboardName(keyboardname);
                    gameKeyboardParameterlist.get(index).setKeycodesx(keycodesx);
                    Log.v("abc",gameKeyboardParameterlist.toString());
                }
            });
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.finish, menu);
        return true;
    }

    /**
     * The finish action marks the state saved and rewrites the table on a worker thread: it
     * deletes every row, then inserts each slot. A failed insert is skipped and the remaining
     * slots are still inserted. This branch does not return, so the item also reaches the home
     * check and super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_finish){
            issave = true;
            final GameKeyBoardDao gameKeyBoardDao = GameKeyBoardDatabase.getDatabase(getApplicationContext()).getGameKeyBoardDao();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    gameKeyBoardDao.deleteAllGameKeyboardParameter();
                    for (GameKeyboardParameter gameKeyboardParameter : gameKeyboardParameterlist) {
                        try{
                            gameKeyBoardDao.insertGameKeyboardParameter(gameKeyboardParameter);
                        }catch (Exception e){
                            e.getLocalizedMessage();
                        }
                    }
                }
            }).start();
        }
        // The home button leaves at once when nothing is unsaved; otherwise it asks first.
        if (item.getItemId() == android.R.id.home) {
            if(issave){
                setResult();
            }else{
                showNormalDialog();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks whether to keep the edits, using titles and labels looked up by key from
     * LanguageManagement. Save performs the same delete-then-insert as the finish action and calls
     * setResult only after every insert has been attempted, so the activity closes after the
     * write. Not save closes at once and discards the in-memory edits.
     */
    private void showNormalDialog(){
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(SetKeyboardActivity.this);
        LanguageManagement lm = LanguageManagement.getInstance();
        normalDialog.setTitle(lm.getString("back_dialog_title"));
        normalDialog.setMessage(lm.getString("back_dialog_content"));
        normalDialog.setPositiveButton(lm.getString("save"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final GameKeyBoardDao gameKeyBoardDao = GameKeyBoardDatabase.getDatabase(getApplicationContext()).getGameKeyBoardDao();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                gameKeyBoardDao.deleteAllGameKeyboardParameter();
                                Log.v("abc",gameKeyboardParameterlist.size()+"---------------");
                                for (GameKeyboardParameter gameKeyboardParameter : gameKeyboardParameterlist) {
                                    Log.v("abc",gameKeyboardParameter+"------list---------");
                                    try{
                                        gameKeyBoardDao.insertGameKeyboardParameter(gameKeyboardParameter);
                                        Log.v("abc","-----------dao----");
                                    }catch (Exception e){
                                        Log.v("abc",e.getLocalizedMessage()+"--------localizedMessage----------");
                                    }
                                }
                                setResult();
                            }
                        }).start();
                    }
                });
        normalDialog.setNegativeButton(lm.getString("not_save"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult();
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Returns result code 1 with an empty Intent through the framework's two-argument setResult,
     * then closes the activity; every exit path in this class goes through here.
     */
    private void setResult(){
        Intent resultData = new Intent();
        setResult(1, resultData);
        finish();
    }

    /**
     * On API levels above HONEYCOMB and below KITKAT, only the navigation bar is hidden. From
     * KITKAT on, the navigation and status bars are hidden with sticky immersive mode, so a swipe
     * shows them briefly and they hide again without extra code.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }
}
