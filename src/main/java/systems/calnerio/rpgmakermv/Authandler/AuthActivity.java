/*
 * Base activity that runs login and the purchase check as a chain of handlers, where each handler
 * passes a string to its true or false successor. onCreate builds the chain, and getUserIdBySDK
 * starts it at the intent step. The chain ends in one of two ways. It can call this activity's own
 * attach with the purchase data, which subclasses implement. Or it can show one of the two
 * non-cancelable dialogs, whose buttons call back into the handler that opened them.
 */
package systems.calnerio.rpgmakermv.Authandler;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import systems.calnerio.rpgmakermv.tools.LanguageManagement;

public abstract  class AuthActivity extends AppCompatActivity implements HandlerInterface {

    ProgressBar progressBar;
    TextView maessage_tv;

    AHandler intentHander=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chain is built here so that getUserIdBySDK normally finds it ready.
        initHander();
    }

    /**
     * Wires the order: intent, then code exchange or stored refresh token, then purchase check,
     * then this activity. Any token failure goes to the browser login, and a failed purchase check
     * goes to the buy step. BrowerHandler and BuyGameHandler get no successors, so they must end
     * the flow themselves.
     */
    private void initHander() {
        TokenHandler tokenHandler = new TokenHandler(this);
        //refresh
        RefreshTokenHandler refreshTokenHandler = new RefreshTokenHandler(this);
        PurchaseInforHandler purchaseInforHandler = new PurchaseInforHandler(this);
        // One BrowerHandler instance is shared by the token, local and refresh branches.
        BrowerHandler browerHandler = new BrowerHandler(this);
        intentHander = new IntentHandler(this);
        LocalHandler localHandler = new LocalHandler(this);
        BuyGameHandler buyGameHandler=new BuyGameHandler(this);

        //Intent
       intentHander.setTrueAHandler(tokenHandler);
        intentHander.setFalseAHandler(localHandler);

        //token
        tokenHandler.setTrueAHandler(purchaseInforHandler);
        tokenHandler.setFalseAHandler(browerHandler);

        //local
        localHandler.setTrueAHandler(refreshTokenHandler);
        localHandler.setFalseAHandler(browerHandler);

        //refresh
        refreshTokenHandler.setTrueAHandler(purchaseInforHandler);
        refreshTokenHandler.setFalseAHandler(browerHandler);

        //pro
        purchaseInforHandler.setFalseAHandler(buyGameHandler);
        // Success ends at this activity, whose attach receives the purchase result as JSON.
        purchaseInforHandler.setTrueAHandler(this);
    }

    public void getUserIdBySDK(){

        // Rebuilds the chain if this is called before onCreate has built it.
        if (intentHander==null)
        initHander();
          // The intent step ignores this argument and reads the activity's launch intent instead.
          intentHander.attach("");
    }

    /**
     * 认证窗口
     */
    public void  showAuthDaog( Authbrow brow){

        LanguageManagement languageManagement = LanguageManagement.getInstance();
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(languageManagement.getString("consumsure_dialog_title"));
        dialog.setMessage(languageManagement.getString("consumsure_dialog_content"));
        // Not cancelable, so the user must press a button and one of the two callbacks always
        // runs.
        dialog.setCancelable(false);
        dialog.setPositiveButton(languageManagement.getString("confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                brow.goAuthbrow();
            }
        });
        dialog.setNegativeButton(languageManagement.getString("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                brow.exit();
            }
        });
        dialog.show();
    }

    /**
     * 购买
     */
    public void showbuygameDaog(BuygameBrow buygameBrow){
        LanguageManagement languageManagement = LanguageManagement.getInstance();
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(languageManagement.getString("purchase_dialog_title"));
        // Same non-cancelable setup as the login dialog; the buttons call into the BuygameBrow
        // passed in.
        dialog.setCancelable(false);
        dialog.setMessage(languageManagement.getString("purchase_dialog_content"));
        dialog.setPositiveButton(languageManagement.getString("confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                buygameBrow.goBuygame();
            }
        });
        dialog.setNegativeButton(languageManagement.getString("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               buygameBrow.exit();
            }
        });
        dialog.show();
    }
    /**
     * The network steps call this with View visibility constants such as View.GONE.
     */
    public abstract void setProgressBar(int x);
    public abstract void setMaessage(String x);

    public interface LogoutInf{
        public void onRestart();
    }
    /**
     * 认证跳转回调
     */
public interface Authbrow{
    public void goAuthbrow();
    public void exit();
}

    /**
     * 购买游戏跳转回调
     */
public interface BuygameBrow{
        public void goBuygame();
        public void exit();
}
}
