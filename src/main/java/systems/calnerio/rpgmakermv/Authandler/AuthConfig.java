/*
 * Static settings the auth handlers share: the player ID, the product ID sent with token and
 * purchase requests, and the service address.
 */
package systems.calnerio.rpgmakermv.Authandler;

public class AuthConfig {
    /**
     * 玩家的ID
     */
    public static  String USER_ID="";
    /**
     * 游戏ID
     */
    public final static String PRODUCT_ID="YOUR_PRODUCT_ID";
    /**
     * 登录与购买服务的地址
     */
    public static String AUTH_URL="https://api.auth-service.example/";
}
