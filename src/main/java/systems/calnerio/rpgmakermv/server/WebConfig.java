/*
 * AndServer finds this class by its @Config annotation and calls onConfig. Requests are served
 * from assets/www, so /main.html reads assets/www/main.html.
 */
package systems.calnerio.rpgmakermv.server;

import android.content.Context;

import com.yanzhenjie.andserver.annotation.Config;
import com.yanzhenjie.andserver.framework.website.AssetsWebsite;

/**
 * The game's web files in assets/www are the site's root.
 */
@Config
public class WebConfig implements com.yanzhenjie.andserver.framework.config.WebConfig {
    @Override
    public void onConfig(Context context, Delegate delegate) {
        delegate.addWebsite(new AssetsWebsite(context, "/www"));
    }
}
