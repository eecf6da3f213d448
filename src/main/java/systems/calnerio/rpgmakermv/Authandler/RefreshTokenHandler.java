/*
 * Trades the stored refresh token for a new access token off the main thread, showing status text
 * while the request runs. On success, the "token_type access_token" string goes to the purchase
 * step. On a network error, an empty string goes to the browser login.
 */
package systems.calnerio.rpgmakermv.Authandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import systems.calnerio.rpgmakermv.Authandler.bean.TokenEntity;
import systems.calnerio.rpgmakermv.asyncdata.net.BaseObserver;
import systems.calnerio.rpgmakermv.asyncdata.net.api.HttpMethods;
import systems.calnerio.rpgmakermv.tools.L;

public class RefreshTokenHandler extends AHandler implements HandlerInterface {
    private static final String TAG = "xxx";
    AuthActivity ctx;

    public RefreshTokenHandler(AuthActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void attach(String x) {
        L.v( "RefreshTokenHandler");
        HttpMethods.getInstance().refreshToken(x)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TokenEntity>(ctx) {
                    @Override
                    public void onStart(Disposable d) {
                        super.onStart(d);
                        // onStart runs at subscription, before the reply arrives, so this message
                        // shows while the app waits.
                        ctx.setMaessage("トークンを再取得中");
                    }


                    @Override
                    public void onSuccess(TokenEntity tokenEntity) {
                        // Any exception here is only logged and no successor runs. That includes a
                        // null token type passed to the StringBuilder constructor, or an exception
                        // thrown by later steps inside trueAHandler.attach.
                        try {
                            // For token_type "Bearer" and access_token "abc", this yields "Bearer
                            // abc".
                            StringBuilder sb = new StringBuilder(tokenEntity.getToken_type()).append(" ").append(tokenEntity.getAccess_token());
                            ctx.setMaessage("トークンの取得に成功しました");
                            L.v("重新获取令牌成功");
                            trueAHandler.attach(sb.toString());

                        } catch (Exception e) {
                            L.v(e.getLocalizedMessage()+"-----1--------returfat");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        L.v("重新获取令牌失败");
                        falseAHandler.attach("");
                    }
                });
    }
}
