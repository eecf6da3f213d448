/*
 * On-screen game keyboard fragment whose buttons come from the keyboard database, or from a
 * built-in default set when the table is empty, placed into four row layouts. refreshKeyboard
 * clears the rows and starts GetDBDataTask, which queries off the main thread and then creates one
 * button per entry in onPostExecute, choosing the row from the entry's column type. Each button
 * sends its key code through KeyOnTouchListener, except F5, which reloads the web view. A settings
 * toggle reveals options to exit, edit keys, reload and switch keyboards, and getWebViewScreen
 * reports the game view's measured bounds.
 */
package systems.calnerio.rpgmakermv.overlay;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import systems.calnerio.rpgmakermv.R;
import systems.calnerio.rpgmakermv.bean.WebViewScreenBean;
import systems.calnerio.rpgmakermv.databinding.FragmentDoubleKeyOverlayBinding;
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyBoardDatabase;
import systems.calnerio.rpgmakermv.keyboarddatabase.GameKeyboardParameter;
import systems.calnerio.rpgmakermv.setkey.SetKeyboardActivity;
import systems.calnerio.rpgmakermv.webview.KeyEvent;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DoubleKeyOverlay#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DoubleKeyOverlay extends BaseaControlOverlay {

    private FragmentDoubleKeyOverlayBinding mbinding;

    private List<View> letterButviews;

    private List<View> directionButviews;

    private LinearLayout leftToolbar;

    private LinearLayout rightToolbar;

    /**
     * Maps the row numbers 1 to 4 to the four row layouts and is filled by refreshKeyboard. Every
     * entry's column type must be one of these keys, or onPostExecute gets null.
     */
    private Map<Integer,LinearLayout> GameKeyboardLineDic = new HashMap<>();

    public DoubleKeyOverlay() {
        // Required empty public constructor
    }

    /**
     * The arguments Bundle is empty, so nothing is passed in.
     */
    public static DoubleKeyOverlay newInstance() {
        DoubleKeyOverlay fragment = new DoubleKeyOverlay();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated first because setOnClick and the later refreshKeyboard read
        // views from it. The superclass results are not used, and the binding root is the returned
        // view.
        mbinding = FragmentDoubleKeyOverlayBinding.inflate(inflater,container,false);
        super.onCreateView(inflater, container, savedInstanceState);
        setOnClick();
        super.onCreateView(inflater, container, savedInstanceState);

        return mbinding.getRoot();
    }

    public void setOnClick(){
        mbinding.setTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GONE becomes VISIBLE, and any other state, INVISIBLE included, becomes GONE.
                mbinding.setconfigTv.setVisibility(mbinding.setconfigTv.getVisibility() == View.GONE ? View.VISIBLE:View.GONE);
            }
        });

        mbinding.exitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This finishes the player activity and then ends the whole process with
                // System.exit.
                getWebPlayerActivity().finish();
                System.exit(0);
            }
        });

        mbinding.setkeyboardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setKeyboard();
            }
        });

        mbinding.refershTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWebPlayerActivity().refreshWebview();
            }
        });

        mbinding.switchkeyboardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWebPlayerActivity().showSingleChoiceDialog();
            }
        });

    }


    @Override
    public void refreshKeyboard() {
           // Putting the same four keys again replaces the earlier entries, so repeated refreshes
           // keep exactly four rows bound to the current binding.
           GameKeyboardLineDic.put(1, mbinding.mmtinterfacecolumn1layoutup);
           GameKeyboardLineDic.put(2, mbinding.mmtinterfacecolumn1layoutdown);
           GameKeyboardLineDic.put(3, mbinding.mmtinterfacecolumn2layoutup);
           GameKeyboardLineDic.put(4, mbinding.mmtinterfacecolumn2layoutdown);
           // The rows are emptied before the reload so buttons from an earlier load are not added
           // twice.
           GameKeyboardLineDic.get(1).removeAllViews();
           GameKeyboardLineDic.get(2).removeAllViews();
           GameKeyboardLineDic.get(3).removeAllViews();
           GameKeyboardLineDic.get(4).removeAllViews();

           // Loading is asynchronous, so the rows stay empty until onPostExecute fills them on the
           // main thread.
           new GetDBDataTask(getActivity()).execute();

    }

    public void setKeyboard(){
            Intent intent = new Intent(getWebPlayerActivity(), SetKeyboardActivity.class);
            // The activity is started from WebPlayerActivity with request code 1, so the result is
            // delivered to that activity's onActivityResult, not to this fragment.
            getWebPlayerActivity().startActivityForResult(intent,1);

    }

    /**
     * Builds one unfocusable button labelled with the entry's name and shown with its released
     * background. For example, the default entry "A" with code 65 gets a KeyOnTouchListener that
     * sends keydown 65 on press and keyup 65 on release or cancel.
     */
    private Button createButton(GameKeyboardParameter k){

        int keyEvent = k.getKeycodesx();
        Button button = new Button(getActivity());
        button.setFocusable(false);
        button.setText(k.getKeyboardName());
        // A new button has no id yet (View.NO_ID), and this class's getBtColor ignores the id in
        // any case.
        button.setBackgroundResource(getBtColor(false,keyEvent, button.getId()));

          // The match is on the label, not the key code, so any entry named F5 reloads the web
          // view on click instead of sending a key event.
          if (k.getKeyboardName().equals("F5")){
              button.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    getWebPlayerActivity().refreshWebview();
                  }
              });

         }else{
                  button.setOnTouchListener(new KeyOnTouchListener(keyEvent));

        }

        return button;
    }

    @Override
    public void getWebViewScreen(SetWebviewScreen setWebviewScreen) {
        // Posted so it runs after layout, when width, height and screen position are measured.
        // getLocationOnScreen fills position with x and then y.
        mbinding.gameView.post(new Runnable() {
            @Override
            public void run() {
                float posX;
                float posY;
                int[] position = new int[2];
                mbinding.gameView.getLocationOnScreen(position);
                posX = position[0];
                posY = position[1];
                setWebviewScreen.setScreen(new WebViewScreenBean(mbinding.gameView.getWidth(),mbinding.gameView.getHeight(),posX,posY));
            }
        });
    }

    /**
     * Default keys used when the database returns no rows: 60 entries, each with an index, a
     * label, a third value and a key code. The third values are 1 for 3 entries, 2 for 29, 3 for 4
     * and 4 for 24, matching the four row keys of GameKeyboardLineDic.
     */
    public static List<GameKeyboardParameter> makeGeamKeyboardParameterlist(){
        List<GameKeyboardParameter> mgklist = new ArrayList<>();
        mgklist.add(new GameKeyboardParameter(0, "SHIFT",1,16));
        mgklist.add(new GameKeyboardParameter(1, "CTRL",1,17));
        mgklist.add(new GameKeyboardParameter(2, "ALT",1,18));
        mgklist.add(new GameKeyboardParameter(3,"↑",2,38));
        mgklist.add(new GameKeyboardParameter(4,"↓",2,40));
        mgklist.add(new GameKeyboardParameter(5,"←",2,37));
        mgklist.add(new GameKeyboardParameter(6,"A",2,65));
        mgklist.add(new GameKeyboardParameter(7,"B",2,66));
        mgklist.add(new GameKeyboardParameter(8,"C",2,67));
        mgklist.add(new GameKeyboardParameter(9,"D",2,68));
        mgklist.add(new GameKeyboardParameter(10,"E",2,69));
        mgklist.add(new GameKeyboardParameter(11,"F",2,70));
        mgklist.add(new GameKeyboardParameter(12,"G",2,71));
        mgklist.add(new GameKeyboardParameter(13,"H",2,72));
        mgklist.add(new GameKeyboardParameter(14,"I",2,73));
        mgklist.add(new GameKeyboardParameter(15,"J",2,74));
        mgklist.add(new GameKeyboardParameter(16,"K",2,75));
        mgklist.add(new GameKeyboardParameter(17,"L",2,76));
        mgklist.add(new GameKeyboardParameter(18,"M",2,77));
        mgklist.add(new GameKeyboardParameter(19,"N",2,78));
        mgklist.add(new GameKeyboardParameter(20,"O",2,79));
        mgklist.add(new GameKeyboardParameter(21,"P",2,80));
        mgklist.add(new GameKeyboardParameter(22,"Q",2,81));
        mgklist.add(new GameKeyboardParameter(23,"R",2,82));
        mgklist.add(new GameKeyboardParameter(24,"S",2,83));
        mgklist.add(new GameKeyboardParameter(25,"T",2,84));
        mgklist.add(new GameKeyboardParameter(26,"U",2,85));
        mgklist.add(new GameKeyboardParameter(27,"V",2,86));
        mgklist.add(new GameKeyboardParameter(28,"W",2,87));
        mgklist.add(new GameKeyboardParameter(29,"X",2,88));
        mgklist.add(new GameKeyboardParameter(30,"Y",2,89));
        mgklist.add(new GameKeyboardParameter(31,"Z",2,90));
        mgklist.add(new GameKeyboardParameter(32,"ESC",3,27));
        mgklist.add(new GameKeyboardParameter(33,"ENTER",3,13));
        mgklist.add(new GameKeyboardParameter(34,"SPA",3,32));
        mgklist.add(new GameKeyboardParameter(35,"→",3,39));
        mgklist.add(new GameKeyboardParameter(36,"TAB",4,9));
        mgklist.add(new GameKeyboardParameter(37,"BAP",4,8));
        mgklist.add(new GameKeyboardParameter(38,"1",4,49));
        mgklist.add(new GameKeyboardParameter(39,"2",4,50));
        mgklist.add(new GameKeyboardParameter(40,"3",4,51));
        mgklist.add(new GameKeyboardParameter(41,"4",4,52));
        mgklist.add(new GameKeyboardParameter(42,"5",4,53));
        mgklist.add(new GameKeyboardParameter(43,"6",4,54));
        mgklist.add(new GameKeyboardParameter(44,"7",4,55));
        mgklist.add(new GameKeyboardParameter(45,"8",4,56));
        mgklist.add(new GameKeyboardParameter(46,"9",4,57));
        mgklist.add(new GameKeyboardParameter(47,"0",4,48));
        mgklist.add(new GameKeyboardParameter(48,"F1",4,112));
        mgklist.add(new GameKeyboardParameter(49,"F2",4,113));
        mgklist.add(new GameKeyboardParameter(50,"F3",4,114));
        mgklist.add(new GameKeyboardParameter(51,"F4",4,115));
        mgklist.add(new GameKeyboardParameter(52,"F5",4,116));
        mgklist.add(new GameKeyboardParameter(53,"F6",4,117));
        mgklist.add(new GameKeyboardParameter(54,"F7",4,118));
        mgklist.add(new GameKeyboardParameter(55,"F8",4,119));
        mgklist.add(new GameKeyboardParameter(56,"F9",4,120));
        mgklist.add(new GameKeyboardParameter(57,"F10",4,121));
        mgklist.add(new GameKeyboardParameter(58,"F11",4,122));
        mgklist.add(new GameKeyboardParameter(59,"F12",4,123));
        return mgklist;
    }

    @Override
    public int getBtColor(boolean istouch,int keycode,int id) {
        if (istouch){
            switch (keycode){
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return R.mipmap.bt4;
                case KeyEvent.KEYCODE_A:
                case KeyEvent.KEYCODE_B:
                case KeyEvent.KEYCODE_C:
                case KeyEvent.KEYCODE_D:
                    return R.mipmap.bnt2;
                case KeyEvent.KEYCODE_TAB:
                    return R.mipmap.bnt2;
                default:
                    return R.mipmap.bnt2;
            }
        }else{
            switch (keycode){
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return R.mipmap.bt3;
                case KeyEvent.KEYCODE_A:
                case KeyEvent.KEYCODE_B:
                case KeyEvent.KEYCODE_C:
                case KeyEvent.KEYCODE_D:
                    return R.mipmap.bnt1;
                default:
                    return R.mipmap.bnt1;
            }
        }

    }

    /**
     * Does nothing in this overlay.
     */
    @Override
    public void iconCallback(String iconFileName) {

    }


    class GetDBDataTask extends AsyncTask<Integer,Integer, List<GameKeyboardParameter>> {

        /**
         * Set from getActivity() in refreshKeyboard and used only to open the database.
         */
        private Context context;

        public GetDBDataTask(Context context){
            this.context = context;
        }

        @Override
        protected List<GameKeyboardParameter> doInBackground(Integer... ints) {
            // Runs on a background thread; a null or empty result falls back to the built-in list,
            // so an empty table still yields the default keys.
            List<GameKeyboardParameter> dblist = GameKeyBoardDatabase.getDatabase(context).getGameKeyBoardDao().getGameKeyboardParameter();
            if (dblist == null || dblist.size() == 0){
                dblist = makeGeamKeyboardParameterlist();
            }
            return dblist;
        }

        @Override
        protected void onPostExecute(List<GameKeyboardParameter> gklist) {
            // Runs on the main thread and adds buttons in list order, so each row shows its keys
            // in the order the list returns them.
            for (GameKeyboardParameter gameKeyboardParameter : gklist){
                LinearLayout linearLayout = GameKeyboardLineDic.get(gameKeyboardParameter.getKeyboardcolumntype());
                linearLayout.addView(createButton(gameKeyboardParameter));
            }

        }
    }
}
