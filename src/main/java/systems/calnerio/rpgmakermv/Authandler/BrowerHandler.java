/*
 * Final step when no usable token exists. It asks the user to log in and, on confirm, opens the
 * authorization page in the browser and finishes the activity. The result can then come back as a
 * VIEW intent that IntentHandler reads.
 */
package systems.calnerio.rpgmakermv.Authandler;

import android.content.Intent;
import android.net.Uri;

import java.security.SecureRandom;
import java.util.Random;

import systems.calnerio.rpgmakermv.tools.L;

public class BrowerHandler extends AHandler implements HandlerInterface {
    AuthActivity ctx;
    public BrowerHandler(AuthActivity ctx) {
        this.ctx=ctx;
    }
    @Override
    public void attach(String x) {
        L.v("BrowerHandler");
        ctx.showAuthDaog(new AuthActivity.Authbrow() {
            @Override
            public void goAuthbrow() {
                // The state is a fresh 10-character random string, and the product ID serves both
                // as client ID and as part of the return address.
                Uri uri =Uri.parse(String.format("https://ssl.auth-service.example/home-touch/oauth2/auth?state=%s&response_type=code&client_id=%s&scope=userinfo.profile purchase &redirect_uri:%s",getRandomString(10), AuthConfig.PRODUCT_ID, "game://sccess.mvapp/" + AuthConfig.PRODUCT_ID + "/"));

                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                ctx.startActivity(intent);
                L.v("打开浏览器");
                ctx.finish();
            }
            @Override
            public void exit() {
              ctx.finish();
              // Cancel closes the activity and then ends the whole process.
              System.exit(0);
            }
        });
    }

    /**
     * Builds a string of the given length from 26 lowercase letters and 10 digits; nextInt(36)
     * yields indexes 0–35, matching the length of str.
     */
    public static String getRandomString(int length){
        String str="abcdefghijklmnopqrstuvwxyz0123456789";
        Random random=new SecureRandom();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            int number=random.nextInt(36);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
