/*
 * Checks on a background thread whether the user owns the product, using the string it is handed
 * plus the product ID, and handles the reply on the main thread. If the reply's result flag is
 * set, the whole PurchaseEntity goes to the true step as JSON, which ends at the activity.
 * Otherwise the product ID goes to the false step, which shows the buy dialog.
 */
package systems.calnerio.rpgmakermv.Authandler;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import systems.calnerio.rpgmakermv.Authandler.bean.PurchaseEntity;
import systems.calnerio.rpgmakermv.asyncdata.net.BaseObserver;
import systems.calnerio.rpgmakermv.asyncdata.net.api.HttpMethods;
import systems.calnerio.rpgmakermv.tools.L;

public class PurchaseInforHandler extends AHandler  implements HandlerInterface{
    AuthActivity ctx;

    public PurchaseInforHandler(AuthActivity ctx) {
this.ctx=ctx;
    }
    @Override
    public void attach(String code) {

        // In the wired chain, the argument is the "token_type access_token" string built by the
        // token or refresh step, not a browser code.
        HttpMethods.getInstance().purchaseInfor(code, AuthConfig.PRODUCT_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PurchaseEntity>(ctx) {
                    @Override
                    public void onError(Throwable e) {
                      // Neither successor is called on error, so the chain stops here after
                      // BaseObserver's handling.
                      super.onError(e);
                        L.v("onError");
                    }
                    @Override
                    public void onSuccess(PurchaseEntity purchaseEntity) {
                        if(purchaseEntity.isResult()){
                            Gson gson = new Gson();
                           trueAHandler.attach(gson.toJson(purchaseEntity));
                            L.v("PurchaseInforHandler 成功");
                            L.v("PurchaseInforHandler 成功:"+AuthConfig.PRODUCT_ID);
                        } else{
                            L.v("验证失败");
                            L.v("PurchaseInforHandler 失败");
                            //不能下载，去浏览器购物
                            falseAHandler.attach(AuthConfig.PRODUCT_ID);}
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
