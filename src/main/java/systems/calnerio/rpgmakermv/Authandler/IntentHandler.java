/*
 * First step of the chain. It reads the activity's launch intent; when that is a VIEW intent
 * carrying data, it passes the code query parameter to the token step. Every other case falls
 * through to the stored-token step with an empty string.
 */
package systems.calnerio.rpgmakermv.Authandler;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import systems.calnerio.rpgmakermv.tools.L;

public class IntentHandler extends AHandler implements HandlerInterface {
    AppCompatActivity ctx;
    public IntentHandler(AppCompatActivity activity) {
        this.ctx=activity;
    }
@Override
public void attach(String x) {
    L.v("------IntentHandler--------------");
    Intent intent=ctx.getIntent();
    String action = intent.getAction();
    L.v("------IntentHandler2-------------");
    if (Intent.ACTION_VIEW.equals(action)){
        L.v("IntentHandler1");
        Uri data = intent.getData();
        L.v("IntentHandler2");
        // Clears the data so that a later run on the same intent takes the fallback path instead
        // of reusing the code.
        intent.setData(null);
        if (data!=null) {
            // This is null when the return address has no code parameter, and it is passed on
            // unchanged.
            String code = data.getQueryParameter("code");
            L.v("获取到浏览器的值");
            trueAHandler.attach(code);
        }else{
            L.v("没有获取到浏览器的值");
            falseAHandler.attach("");
        }

    }else{
        L.v("IntentHandler3");
        L.v("浏览器没有传值");
        falseAHandler.attach("");
    }
}
}
