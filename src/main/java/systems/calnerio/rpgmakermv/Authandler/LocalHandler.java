/*
 * Looks up the stored refresh token. A null or empty value goes to the false step, which is the
 * browser login, and any other value goes to the refresh step.
 */
package systems.calnerio.rpgmakermv.Authandler;

import android.content.Context;

import systems.calnerio.rpgmakermv.Authandler.tool.SpUtils;
import systems.calnerio.rpgmakermv.tools.L;

public class LocalHandler extends AHandler implements HandlerInterface {
   Context ctx;
    public LocalHandler(Context activity) {
        this.ctx=activity;
    }
@Override
public void attach(String x) {
    L.v("LocalHandler");
        String refreshToken = SpUtils.geRefreshToken(ctx);
        if (refreshToken==null||"".equals(refreshToken)){
            L.v("在本地没有获取到Token值");
            // The null or empty value is passed on as it is.
            falseAHandler.attach(refreshToken);
    }else{
            L.v("在本地获取到Token值");
            trueAHandler.attach(refreshToken);
        }
}
}
