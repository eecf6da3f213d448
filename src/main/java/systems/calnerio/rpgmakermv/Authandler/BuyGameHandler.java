/*
 * Final step when the purchase check fails: it asks the user to buy and, on confirm, opens the
 * store page for the product ID it is handed, then finishes the activity.
 */
package systems.calnerio.rpgmakermv.Authandler;

import android.content.Intent;
import android.net.Uri;

import systems.calnerio.rpgmakermv.tools.L;

public class BuyGameHandler extends AHandler implements HandlerInterface {
AuthActivity ctx;
    public BuyGameHandler(AuthActivity ctx) {
        this.ctx=ctx;
    }
    @Override
    public void attach(String s) {
    ctx.showbuygameDaog(new AuthActivity.BuygameBrow() {
        @Override
        public void goBuygame() {
            Uri uri = Uri.parse(String.format("https://www.store-service.example/pro/work/=/product_id/%s.html",s));
            Intent intent=new Intent(Intent.ACTION_VIEW,uri);
            ctx.startActivity(intent);
            ctx.finish();
            L.v("去浏览器购买");
        }

        @Override
        public void exit() {
            // Cancel only closes the activity, while the login dialog's cancel also ends the
            // process.
            ctx.finish();
        }
    });
    }


}
