/*
 * Keeps one refresh token in the private "auth" preferences under the key "refresh_token". Each
 * method opens the preferences anew from the given context, so any context of this app reaches the
 * same value.
 */
package systems.calnerio.rpgmakermv.Authandler.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存登录的刷新令牌
 */
public class SpUtils {
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("auth", Context.MODE_PRIVATE);
    }

    public static String geRefreshToken(Context context) {
        // Null when no token was ever stored or after clearFreshToken.
        return getSp(context).getString("refresh_token", null);
    }

    public static void putRefreshToken(Context context, String token) {
        // commit writes synchronously, so a read right after sees the new token; its boolean
        // result is ignored.
        getSp(context).edit().putString("refresh_token", token).commit();
    }

    public static void clearFreshToken(Context context) {
        getSp(context).edit().remove("refresh_token").commit();
    }
}
