/*
 * Exchanges the code from the browser return for tokens off the main thread, and handles the reply
 * on the main thread. On success, it stores the refresh token, which LocalHandler reads on later
 * launches. It then passes the "token_type access_token" string to the purchase step. Any failure
 * sends an empty string to the browser login.
 */
package systems.calnerio.rpgmakermv.Authandler;

import android.view.View;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import systems.calnerio.rpgmakermv.Authandler.bean.TokenEntity;
import systems.calnerio.rpgmakermv.Authandler.tool.SpUtils;
import systems.calnerio.rpgmakermv.asyncdata.net.BaseObserver;
import systems.calnerio.rpgmakermv.asyncdata.net.api.HttpMethods;
import systems.calnerio.rpgmakermv.tools.L;

public class TokenHandler extends AHandler  implements HandlerInterface {
     AuthActivity ctx;
    public TokenHandler(AuthActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void attach(String x) {
        L.v("TokenHandler");
        // The code is sent as a single "code" entry; it may be null when the return address had no
        // code parameter.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", x);
        HttpMethods.getInstance().getToken(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TokenEntity>(ctx) {
                    @Override
                    public void onStart(Disposable d) {
                        super.onStart(d);
                        ctx.setMaessage("トークンを取得中");
                    }


                    @Override
                    public void onSuccess(TokenEntity tokenEntity) {
                        L.v("-------0------returfat");
                        Gson gson = new Gson();
                        try {
                         // The refresh token is stored before the header string is built, so it is
                         // kept even if the following lines throw.
                         SpUtils.putRefreshToken(ctx,tokenEntity.getRefresh_token());
                            StringBuilder sb = new StringBuilder(tokenEntity.getToken_type()).append(" ").append(tokenEntity.getAccess_token());
                            trueAHandler.attach(sb.toString());
                            L.v("获取令牌成功");
                         } catch (Exception e) {
                           falseAHandler.attach("");
                            L.v(e.getLocalizedMessage()+"-----1--------returfat");
                            L.v("获取令牌失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        falseAHandler.attach("");
                        L.v("获取令牌失败");
                        // Only this error path hides the progress bar; the success path leaves it
                        // as it is.
                        ctx.setProgressBar(View.GONE);
                        L.v(e.getLocalizedMessage()+"---2----------returfat");
                    }
                });
    }
}
