/*
 * Runs an RPG Maker MV game inside a full-screen web player and connects it to a local HTTP
 * server, on-screen control overlays and remote save storage. onCreate runs a verifier check and
 * registers connectivity and locale receivers. It then builds immersive UI flags, attaches the
 * player view and calls startGame, which creates and starts a ServerManager. onServerStart then
 * installs the Bootstrapper JavaScript interface, loads main.html from that server and adds the
 * control overlay fragment. The Bootstrapper answers calls from the page, builds the game URL with
 * query flags, and mirrors localStorage writes to files and Config uploads, tracked in a static
 * map. UI work requested through setMaessage, setProgressBar and my_close_game goes through a
 * Handler whose message codes 1 to 4 set text, set visibility, exit or open a browser dialog.
 */
package systems.calnerio.rpgmakermv;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import np._u30e;

import systems.calnerio.rpgmakermv.Authandler.AuthActivity;
import systems.calnerio.rpgmakermv.Authandler.HandlerInterface;
import systems.calnerio.rpgmakermv.Authandler.bean.PurchaseEntity;
import systems.calnerio.rpgmakermv.asyncdata.local.DetailedInformation;
import systems.calnerio.rpgmakermv.bean.LocalStorage;
import systems.calnerio.rpgmakermv.bean.StorageData;
import systems.calnerio.rpgmakermv.bean.WebViewScreenBean;
import systems.calnerio.rpgmakermv.dialog.WebPlayerActivityDialog;
import systems.calnerio.rpgmakermv.network.NetState;
import systems.calnerio.rpgmakermv.overlay.BaseaControlOverlay;
import systems.calnerio.rpgmakermv.overlay.DoubleKeyOverlay;
import systems.calnerio.rpgmakermv.overlay.RockerOverlay;
import systems.calnerio.rpgmakermv.overlay.SingleKeyOverlay;
import systems.calnerio.rpgmakermv.server.ServerManager;
import systems.calnerio.rpgmakermv.tools.FileTools;
import systems.calnerio.rpgmakermv.tools.L;
import systems.calnerio.rpgmakermv.tools.LanguageManagement;
import systems.calnerio.rpgmakermv.tools.SpUtils;
import systems.calnerio.rpgmakermv.utile.WeakRefHandler;
import systems.calnerio.rpgmakermv.webview.JavaCallJs;
import systems.calnerio.rpgmakermv.webview.JsInterface;
import systems.calnerio.rpgmakermv.webview.Player;
import systems.calnerio.rpgmakermv.webview.PlayerHelper;

/**
 * SetWebviewScreen lets the overlays move and resize the game view through setScreen, and
 * HandlerInterface lets the auth code push text and visibility changes through setMaessage and
 * setProgressBar.
 */
public class WebPlayerActivity extends AuthActivity implements BaseaControlOverlay.SetWebviewScreen , HandlerInterface{

    public Player getmPlayer() {
        return mPlayer;
    }

    /**
     * Created in onCreate; onPause, onDestroy and finish call it without a null check, and only
     * onResume checks it.
     */
    private Player mPlayer;
    /**
     * Built once in onCreate and applied again in each onResume, so the system bars are hidden
     * once more whenever the activity returns to the front.
     */
    private int mSystemUiVisibility;
    private View webview;
    private ServerManager mServerManager;
    private NetState httpListener;
    private SystemLocaleChangeReceiver localeReceiver;
    private JsInterface jsInterface;
    /**
     * Objective tags passed to getwebServerLocakStorageLastTime to choose the send dialog or the
     * download dialog.
     */
    public static final String GODOWNLOAD="godownload";
    public static final String GOSEND="gosend";
    /**
     * Static, so the user id outlives the activity. getUserId_2 only fetches a new id while id
     * still refers to this marker.
     */
    public static String id="no_id";
    /**
     * Writes the static field, so the new id is used by every later upload the Bootstrapper makes.
     */
    public void  setId(String id){
        this.id=id;
    }
    View authview;
    private TextView message_tv;
    RelativeLayout webviewlayout;
    FrameLayout controverlay;
    DoubleKeyOverlay doubleKeyOverlay;
    SingleKeyOverlay singleKeyOverlay;
    /**
     * The overlay fragment on screen, taken from the overlays cache; it stays null until
     * showFragment or replaseFragement runs, which is why onActivityResult checks it.
     */
    public BaseaControlOverlay overlay;
    /**
     * This is a static cache of values already uploaded and outlives the activity.
     * mysaveLocalStorage uses it to choose between a first upload, an update, or nothing for an
     * unchanged value. A failed upload's callback, on the main thread, takes its value back out.
     */
    private static Map<String, String> localStorage = Collections.synchronizedMap(new ArrayMap<String, String>());

    private static final String TOUCH_INPUT_ON_CANCEL = "TouchInput._onCancel();";
    /**
     * Replaced by attach from the purchase data, and sent with every upload and fetch along with
     * id.
     */
    private static String product_id="RJ428240";
    /**
     * Registered in onCreate for locale broadcasts and unregistered in onDestroy.
     */
    public class SystemLocaleChangeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)){
            }}}
    /**
     * The verifier runs before super.onCreate. If it fails, the process ends before any receiver,
     * player or server is set up.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        //验证器
        if (!_u30e._̍(this)) {
            System.exit(0);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        L.v("onCreate");
        httpListener = new NetState();
        IntentFilter httpFilter = new IntentFilter();
        httpFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(httpListener, httpFilter);
        // A direct call with a null intent gives the listener one evaluation straight away,
        // instead of waiting for the first connectivity broadcast.
        httpListener.onReceive(this, null);
        IntentFilter systemLocal=new IntentFilter();
        systemLocal.addAction(Intent.ACTION_LOCALE_CHANGED);
        localeReceiver = new SystemLocaleChangeReceiver();
        registerReceiver(localeReceiver, systemLocal);

        // Hiding navigation needs no version check here; the next four flags are added from API 16
        // and sticky immersion from API 19. On API 19 and up the logged value is
        // 2+4+256+512+1024+4096 = 5894.
        mSystemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSystemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            mSystemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            mSystemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            mSystemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mSystemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        }
        L.v("mSystemUiVisibility = " + mSystemUiVisibility);
        mPlayer = PlayerHelper.create(this);
        mPlayer.setKeepScreenOn();
        // The player is created before the layout is inflated, and its view is added to
        // webviewlayout, whose RelativeLayout params setScreen later edits.
        setContentView(R.layout.activity_webplayer);
        webviewlayout = findViewById(R.id.webviewlayout);
        authview = findViewById(R.id.authview);
        message_tv = findViewById(R.id.message_tv);
        webview = mPlayer.getView();
        webviewlayout.addView(webview);

        LanguageManagement.getInstance().loadStringList(WebPlayerActivity.this);
        // The string list is loaded before startGame, which begins the server start-up.
        startGame();
    }
    @SuppressLint("JavascriptInterface")
    private boolean addBootstrapInterface(Player mPlayer) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The constructor registers the instance with the player, so nothing here needs to
            // keep a reference to it.
            new Bootstrapper(mPlayer);
            return true;
        }
        return false;
    }


    /**
     * Reached from applyAuth once storage permission is held, or from onRequestPermissionsResult
     * for request 102. It calls getUserIdBySDK only while id is still the "no_id" marker.
     */
    private void getUserId_2() {
        Log.v("xxx", "getUserId this.id =" + id);
        if (id !="no_id") {
            return;
        }
        getUserIdBySDK();
    }


    public void showOpenBrowserDialog(String url){
        WebPlayerActivityDialog.createOpenBrowserDialog(WebPlayerActivity.this,url);
    }


    /**
     * Reads a saved id from the files directory on a background thread. An empty result asks
     * Config for a new id and stores it; otherwise the saved id is used. Either way startGame
     * follows.
     */
    private void getUserIdByServer() {
        new AsyncTask<Integer, Integer, String>(){
            @Override
            protected String doInBackground(Integer... params) {
                return  DetailedInformation.getUserId(getFilesDir().getAbsolutePath());
            }

            @Override
            protected void onPostExecute(String string) {
                if (string.equals("")) {
                    new Config(WebPlayerActivity.this)
                            .getUserId(product_id,new Config.UserDataLoade() {
                                @Override
                                public void onLoade(Object object) {
                                    WebPlayerActivity.this.id = (String) object;
                                    // Writes the fetched id to the files directory on its own
                                    // thread, so the next launch reads it locally and skips the
                                    // fetch.
                                    new Thread(()->DetailedInformation.saveUserId(getFilesDir().getAbsolutePath(),(String)object)).start();
                                    startGame();
                                }

                                @Override
                                public void onError(String string) {
                                }
                            });
                } else {
                    WebPlayerActivity.this.id = string;
                    startGame();
                }
            }
        }.execute();



    }

    /**
     * Parses the purchase JSON into id and product_id and then starts the game in any case. On any
     * exception the error is logged, fields not yet reached keep their old values, and startGame
     * still runs.
     */
    @Override
    public void attach(String tstring) {
        Gson gson = new Gson();
        try {
            L.v("tstring:" + tstring);
            PurchaseEntity puentity = gson.fromJson(tstring, PurchaseEntity.class);
            id = puentity.getId();
            L.v("attach this.id =" + this.id);
            product_id = puentity.getProduct_id();
        } catch (Exception e) {
            L.v("attach catch (Exception e)");
            L.v("xxx" + e.getLocalizedMessage());
        }
        startGame();

    }

    private void startServerGame() {
        authview.setVisibility(View.GONE);
        // A passed purchase check starts the game again after onCreate did; the running server stays.
        if (mServerManager != null) {
            return;
        }
        // register comes before startServer; onDestroy and finish undo both, stopServer first, and
        // null the field.
        mServerManager = new ServerManager(this);
        mServerManager.register();
        mServerManager.startServer();
    }

    /**
     * Loads the game from bundled assets instead of the server. It logs the session through
     * save_log, ignores both results, installs the bootstrap interface, loads main.html from
     * android_asset and adds the overlay.
     */
    private void startAssertsGame(){
        authview.setVisibility(View.GONE);
        new Config(WebPlayerActivity.this).save_log(WebPlayerActivity.id, WebPlayerActivity.product_id,  new Config.UserDataLoade() {
            @Override
            public void onLoade(Object object) {

            }
            @Override
            public void onError(String string) {

            }
        });
        authview.setVisibility(View.GONE);
        addBootstrapInterface(mPlayer);
        mPlayer.loadUrl("file:///android_asset/web/main.html");
        showFragment();
    }



    /**
     * Always takes the server path. It is called from onCreate, attach and the id callbacks, and
     * the null check in startServerGame keeps repeat calls from starting a second server.
     */
    private void startGame() {
        L.v("startServerGame");
        this.startServerGame();
    }

    /**
     * keystyle holds the saved control style as text, and item holds the same style as a number
     * for getItem.
     */
    String keystyle="0";
    int item=0;
    /**
     * Picks the overlay from the saved style and adds it to the controverlay container. For
     * example, "1" selects SingleKeyOverlay and caches it in overlays[1]. A style outside 0 to 2
     * leaves overlay as it was.
     */
    private void showFragment() {
        keystyle = SpUtils.getKeystyle(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Integer.valueOf throws NumberFormatException if the saved style is not numeric.
        int type=Integer.valueOf(keystyle);
        this.item=type;
        switch (type) {
            case 0:
                if (overlays[0]==null)overlays[0]= RockerOverlay.newInstance();
                overlay=overlays[0];
                break;
            case 1:
                if (overlays[1]==null)overlays[1]= SingleKeyOverlay.newInstance();
                overlay=overlays[1];
                break;
            case 2:
                if (overlays[2]==null)overlays[2]= DoubleKeyOverlay.newInstance();
                overlay=overlays[2];
                break;

        }
        // The callback is set before the commit so the overlay can call setScreen as soon as it is
        // attached.
        overlay.setSetWebviewScreen(this);
        transaction.add(R.id.controverlay,overlay);
        transaction.commit();
    }


    @Override
    public void setMaessage(String maessage) {
        Message message = new Message();
        message.what = 1;
        message.obj = maessage;

        handler.sendMessage(message);
    }

    @Override
    public void setProgressBar(int progress) {
        Message message = new Message();
        message.what = 2;
        message.arg1 = progress;
        handler.sendMessage(message);
    }

    /**
     * Forwards a tap at these coordinates to the player. Bootstrapper.onGameViewStart uses it at
     * (100,100).
     */
    public void danji(float startX, float startY) {
        mPlayer.dispatchEvent(startX,startY);
    }




    @Deprecated
    private void getNetConfig() {
        new Config(WebPlayerActivity.this).getuserdata(id, product_id,new Config.UserDataLoade() {
            @Override
            public void onLoade(Object object) {
                String s="[]";
                if (object!=null){
                    List<StorageData> data=(List<StorageData>)object;
                    for (StorageData v:data) {
                        localStorage.put(v.getKey(), v.getValue());
                    }
                    s= new Gson().toJson(data);
                }
                JavaCallJs.localStorageSetItem(mPlayer, s);

            }
            @Override
            public void onError(String string) {
                JavaCallJs.localStorageSetItem(mPlayer, "[]");

            }
        });
    }
    /**
     * Passes the server's string straight to the page's localStorage; errors are dropped.
     */
    public  void getWebServerLocakStorageAndSaveLocalWebView() {
        new Config(WebPlayerActivity.this).getConfigdata(id, product_id,new Config.UserDataLoade() {
            @Override
            public void onLoade(Object object) {
                JavaCallJs.localStorageSetItem(mPlayer, (String) object);
            }
            @Override
            public void onError(String string) {

            }
        });
    }
    /**
     * The objective chooses the dialog: GOSEND shows the send time and GODOWNLOAD the download
     * result. Any other value shows nothing, and an error shows a toast.
     */
    public void getwebServerLocakStorageLastTime(final String objective) {
        new Config(WebPlayerActivity.this).getLastTimedata(id, product_id,new Config.UserDataLoade() {
            @Override
            public void onLoade(Object object) {
                if (objective.equals(GOSEND)){
                    showSendDialog((String)object);
                }else if (objective.equals(GODOWNLOAD)){
                    showDownLoadDialog((String)object);
                }

            }

            @Override
            public void onError(String string) {
                Toast.makeText(WebPlayerActivity.this, "示例社区 forum.example", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
         WebPlayerActivityDialog.createQuitDialog(this);
    }


    @Override
    protected void onPause() {
        // Timers are paused and the player hidden before super.onPause.
        mPlayer.pauseTimers();
        mPlayer.onHide();
        super.onPause();
    }

    @Override
    protected void onResume() {
        L.v("onResume()");
        super.onResume();
        // Applies the immersive flags again, because they do not survive the activity leaving the
        // front.
        getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
        if (mPlayer != null) {
            mPlayer.resumeTimers();
            mPlayer.onShow();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mServerManager != null){
            mServerManager.stopServer();
            mServerManager.unRegister();
            mServerManager = null;

        }
        unregisterReceiver(httpListener);
        unregisterReceiver(localeReceiver);
        mPlayer.onDestroy();


    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }


    public void refreshWebview() {
        createRestartDialog();

    }

    @Override
    public void setScreen(WebViewScreenBean bean) {
        int[] location=new int[2];
        webviewlayout.getLocationOnScreen(location);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)webview.getLayoutParams();
        params.height=bean.getHeight();
        params.width=bean.getWidth();
        params.leftMargin=(int)(bean.getEndx()-location[0]);

        params.topMargin=(int)(bean.getEndy()-location[1]);
        webview.setLayoutParams(params);
    }






    /**
     * Adds already-encoded query text, joined by "&" when a query exists: an existing "a=1" plus
     * "b=2" gives "a=1&b=2". With no query or an empty one, the text becomes the whole query.
     */
    private Uri.Builder appendQuery(Uri.Builder uri, final String query) {
        final String current = uri.build().getEncodedQuery();
        if(current != null && current.length() > 0) {
            uri.encodedQuery(current + "&" + query);
        } else {
            uri.encodedQuery(query);
        }
        return uri;
    }



    /**
     * Cache indexed by control style: 0 rocker, 1 single key, 2 double key. Each overlay is
     * created on first use and the same instance is reused on later switches.
     */
    BaseaControlOverlay[] overlays=new BaseaControlOverlay[3];
    /**
     * Uses replace rather than add, so the new overlay takes the old one's place in controverlay.
     * The style is then saved, so the next showFragment restores it.
     */
    public void replaseFragement(int keystyle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (keystyle) {
            case 0:
                if (overlays[0]==null)overlays[0]= RockerOverlay.newInstance();
                overlay=overlays[0];
                break;
            case 1:
                if (overlays[1]==null)overlays[1]= SingleKeyOverlay.newInstance();
                overlay=overlays[1];
                break;
            case 2:
                if (overlays[2]==null)overlays[2]= DoubleKeyOverlay.newInstance();
                overlay=overlays[2];
                break;

        }

        overlay.setSetWebviewScreen(this);
        transaction.replace(R.id.controverlay,overlay);
        transaction.commit();
        SpUtils.putKeystyle(WebPlayerActivity.this,String.valueOf(keystyle));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (overlay!=null){
            overlay.refreshKeyboard();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==102){
            getUserId_2();
        }

    }

    private void test() {
        String key="aaa";
        String value="bbb";
        String type="config";
        new Config(this).setConfigdata(key,value,type, new Config.UserDataLoade() {
            @Override
            public void onLoade(Object object) {
                Toast.makeText(WebPlayerActivity.this, (String)object, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String string) {
                Toast.makeText(WebPlayerActivity.this, "--------------", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Uploads the page's data under the current id and product_id; both results are ignored.
     */
    private void sendConfig(String data) {
        new Config(this).setConfigdata(id,product_id,data, new Config.UserDataLoade() {
            @Override
            public void onLoade(Object object) {
            }

            @Override
            public void onError(String string) {
            }
        });
    }

    /**
     * Message codes: 1 sets the text and shows authview, 2 sets authview visibility to arg1, 3
     * clears id then opens the quit dialog, finishes and ends the process, and 4 opens the browser
     * dialog for the URL in obj.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    message_tv.setText((String) msg.obj);
                    authview.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    authview.setVisibility(msg.arg1);
                    break;
                case 3:
                    setId("no_id");
                    onBackPressed();
                    finish();
                    System.exit(0);
                    break;
                case 4:
                    WebPlayerActivityDialog.createOpenBrowserDialog(WebPlayerActivity.this, (String) msg.obj);
                    break;
            }
            return false;
        }
    };
    /**
     * Built from mCallback in the field initializer, so it exists before onCreate runs.
     */
    private Handler handler = new WeakRefHandler(mCallback);
    public void createQuitDialog(){
        WebPlayerActivityDialog.createQuitDialog(this);
    }
    public void createRestartDialog() {
        WebPlayerActivityDialog.createRestartDialog(this);
    }
    public int getItem() {
        return item;
    }
    public void setItem(int item) {
        this.item = item;
    }




    public void showLoadDialog(int what) {
        WebPlayerActivityDialog.createSendDialogAfterDialog(this,what);
    }
    private void showDownLoadDialog(String config){
        // The server reports a failed lookup as "0"; any other value is treated as the downloaded
        // config.
        if (config.equals("0")){
            WebPlayerActivityDialog.createDownLoadDialogFailDialog(this);
        }else {
            WebPlayerActivityDialog.createDownLoadDialogSuccessDialog(this,config);
        }
    }
    private void showSendDialog(String sendtime){
        WebPlayerActivityDialog.createSendDialogDialog(this,sendtime);

    }

    public void showSingleChoiceDialog(){
        WebPlayerActivityDialog.createSingleChoiceDialog(this);
    }
    public void showSwitchLanguageDialog(){
        WebPlayerActivityDialog.createSwitchLanguageDialog(this);
    }
    public void showlogoutDaog(){
        WebPlayerActivityDialog.createLogoutDaog(this);
    }

    /**
     * From API 23, both storage permissions must be granted (0 is PERMISSION_GRANTED) before
     * getUserId_2 runs. Otherwise request 102 is made and onRequestPermissionsResult continues.
     * Older versions go straight on.
     */
    private void applyAuth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0
                    && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                getUserId_2();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
            }
        } else {
            getUserId_2();
        }
    }

    /**
     * Bridges the page and the activity. The constructor registers it as "aconsole" and loads the
     * default page. The page's prepare call reaches onPrepare, which adds query flags and posts
     * this Runnable. run then removes the interface and loads the game URL. Storage, icon and
     * close callbacks are forwarded to the activity.
     */
    public class Bootstrapper
            extends PlayerHelper.Interface
            implements Runnable
    {

        private static final String INTERFACE = "aconsole";
        private static final String PREPARE_FUNC
                = "prepare( webgl(), webaudio(), false )";

        private Player mPlayer;
        /**
         * Starts as the file URI of the project index from resources; onPrepare adds the render,
         * audio and fps flags to it.
         */
        private Uri.Builder mURIBuilder;
        public FrameLayout getControverlay(){
            return WebPlayerActivity.this.controverlay;
        }

        public Bootstrapper(Player player) {
            Context context = player.getContext();
            player.addJavascriptInterface(this, INTERFACE);
            mPlayer = player;
            mURIBuilder = Uri.fromFile(new File(
                    context.getString(R.string.mv_project_index))).buildUpon();
            this.mPlayer.loadData(context.getString(R.string.webview_default_page));
        }

        @Override
        protected void onGameViewStart() {
            mPlayer.post(new Runnable() {
                @Override
                public void run() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            danji(100,100);
                        }
                    }).start();

                }
            });
        }

        @Override
        protected void onPrepare(
                boolean webgl,
                boolean webaudio,
                boolean fps)
        {
            Context context = mPlayer.getContext();
            if (webgl) {
                mURIBuilder = appendQuery(mURIBuilder,
                        context.getString(R.string.query_webgl));
            } else {
                mURIBuilder = appendQuery(mURIBuilder,
                        context.getString(R.string.query_canvas));
            }

            if (!webaudio) {
                mURIBuilder = appendQuery(mURIBuilder,
                        context.getString(R.string.query_noaudio));
            }

            if (fps) {
                mURIBuilder = appendQuery(mURIBuilder,
                        context.getString(R.string.query_showfps));
            }

            mPlayer.post(this);
        }

        @Override
        protected void myiconCallback(String src) {
            overlay.iconCallback(src);
        }


        @Override
        protected void mysaveLocalStorage(final String key, final String value) {
            L.v(key+"--------------------------------------------------------------------------");
            // The same timestamp goes into preferences and into the uploaded record.
            final long time=System.currentTimeMillis();
            if (!WebPlayerActivity.localStorage.containsKey(key)) {
                // The key is cached before the upload, so a save that arrives while the upload is
                // still running is handled as an update or skipped, not uploaded as a second first
                // record.
                WebPlayerActivity.localStorage.put(key, value);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileTools.writeAndCreadStringTofile(getFilesDir().getAbsolutePath(), key, value);
                    }
                }).start();
                LocalStorage storage=new LocalStorage(WebPlayerActivity.id, WebPlayerActivity.product_id, key, value,time);
                SpUtils.putLocalTime(WebPlayerActivity.this,time);
                new Config(WebPlayerActivity.this).setuserdata(storage, new Config.UserDataLoade() {
                    @Override
                    public void onLoade(Object object) {
                    }

                    @Override
                    public void onError(String string) {
                        // Not uploaded: the next save of this key is sent as a first upload again.
                        WebPlayerActivity.localStorage.remove(key);
                    }
                });

            } else if (!WebPlayerActivity.localStorage.get(key).equals(value)) {
                SpUtils.putLocalTime(WebPlayerActivity.this,time);
                // put returns the value stored before, which the error callback puts back.
                final String uploaded = WebPlayerActivity.localStorage.put(key, value);
                LocalStorage storage=new LocalStorage(WebPlayerActivity.id, WebPlayerActivity.product_id, key, value,time);
                new Config(WebPlayerActivity.this ).updateuserdata(storage,new Config.UserDataLoade() {
                    @Override
                    public void onLoade(Object object) {

                    }
                    @Override
                    public void onError(String string) {
                        // The server still holds the earlier value, so the next save updates again.
                        WebPlayerActivity.localStorage.put(key, uploaded);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Also writes the value to a file under the external files
                                // directory for this key.
                                FileTools.writeAndCreadStringTofile(getExternalFilesDir(key).getPath(),"aa",value);
                            }
                        }).start();

                    }
                });
            }
        }

        @Override
        protected void mysendLocakStorage(String data) {
            sendConfig( data);

        }

        @Override
        protected void my_close_game() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }).start();

        }
        @Override
        public void run() {
            mPlayer.removeJavascriptInterface(INTERFACE);
            mPlayer.loadUrl(mURIBuilder.build().toString());
        }



    }

    @Override
    public void finish() {
        if(mServerManager != null){
            mServerManager.stopServer();
            mServerManager.unRegister();
            mServerManager = null;
        }
        mPlayer.onDestroy();
        super.finish();
    }

    public void onServerStart(String hostname,final int port) {
        L.v(hostname+"---------------");
        authview.setVisibility(View.GONE);
        addBootstrapInterface(mPlayer);
        String url = String.format("http://%s:%d/main.html", hostname, port);
        L.v(url);
        mPlayer.loadUrl(url);

        showFragment();
    }

    public void onServerStop() {

    }

    /**
     * Server errors are only logged; authview and the player stay as they are.
     */
    public void onServerError(String message) {
        L.v(message+"----message-----------");
    }



}
