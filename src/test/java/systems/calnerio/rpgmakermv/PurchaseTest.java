/*
 * Checks the sign-in and purchase path of WebPlayerActivity against the auth server. Either a
 * deep-link intent carrying a code or a refresh token kept in preferences leads the activity to
 * get tokens and ask whether the account owns the product. A paid account sets the static
 * WebPlayerActivity.id and product_id, while an unpaid, refused or missing sign-in shows a dialog
 * whose button opens the browser and finishes the activity. Every test starts with no stored token
 * and a fresh random account, and it resets the static id afterwards because that id outlives the
 * activity.
 */
package systems.calnerio.rpgmakermv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.UUID;

import systems.calnerio.rpgmakermv.Authandler.AuthConfig;
import systems.calnerio.rpgmakermv.Authandler.tool.SpUtils;
import systems.calnerio.rpgmakermv.asyncdata.net.api.HttpMethods;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * A random name per test instance, so an account marked paid on the shared server cannot
     * affect another test.
     */
    private final String account = "player-" + UUID.randomUUID();
    private WebPlayerActivity activity;

    @Before
    public void signedOut() {
        // Removes any stored token so that each test decides for itself how it is signed in.
        SpUtils.clearFreshToken(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (activity != null) activity.finish();
        // The id is static and would otherwise carry into the next test.
        WebPlayerActivity.id = "no_id";
    }

    /** Starts the game, then hands it the permission result that runs the purchase check. */
    private void check(Intent intent) {
        activity = Game.start("0", intent);
        // Setting no_id before the check means any other id seen later was set by the check
        // itself.
        activity.setId("no_id");
        // Request code 102 with empty permission arrays is the result whose handler runs the
        // purchase check.
        activity.onRequestPermissionsResult(102, new String[0], new int[0]);
    }

    private static Intent signedInAs(String code) {
        // The deep link carries the product id in the path and the sign-in code as its code query
        // parameter.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("game://sccess.mvapp/" + AuthConfig.PRODUCT_ID + "/?code=" + code));
    }

    private static String productId() throws Exception {
        Field field = WebPlayerActivity.class.getDeclaredField("product_id");
        field.setAccessible(true);
        // product_id is static, so it is read with a null instance.
        return (String) field.get(null);
    }

    @Test
    public void paidSignInSetsTheUserAndProduct() throws Exception {
        Game.AUTH.markPaid(account, AuthConfig.PRODUCT_ID);
        check(signedInAs(account));
        Game.waitFor(() -> account.equals(WebPlayerActivity.id));
        assertEquals(AuthConfig.PRODUCT_ID, productId());
        // A successful sign-in also keeps a refresh token for the next start.
        assertNotNull(SpUtils.geRefreshToken(activity));
        // The game that onCreate started keeps running: no second server reports in.
        long until = System.currentTimeMillis() + 1000;
        Game.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(View.GONE, activity.findViewById(R.id.authview).getVisibility());
        assertTrue(shadowOf(Game.webView(activity)).getLastLoadedUrl().endsWith("/main.html"));
    }

    @Test
    public void unpaidSignInOffersTheStorePage() {
        check(signedInAs(account));
        // The positive button opens the store page, and the activity then finishes.
        Game.press(Game.dialog("購入"), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://www.store-service.example/pro/work/=/product_id/YOUR_PRODUCT_ID.html", store.getDataString());
        assertTrue(activity.isFinishing());
        assertEquals("no_id", WebPlayerActivity.id);
    }

    @Test
    public void storedRefreshTokenIsRefreshedThenChecked() {
        // Gets a real refresh token from the auth server by trading the account name as a code;
        // blockingFirst waits for the reply.
        String refresh = HttpMethods.getInstance().getToken(Collections.singletonMap("code", account)).blockingFirst().getRefresh_token();
        SpUtils.putRefreshToken(RuntimeEnvironment.getApplication(), refresh);
        Game.AUTH.markPaid(account, AuthConfig.PRODUCT_ID);
        check(new Intent());
        Game.waitFor(() -> account.equals(WebPlayerActivity.id));
    }

    @Test
    public void refusedCodeAsksToSignIn() {
        // The auth server refuses an empty code, which leads to the sign-in dialog.
        check(signedInAs(""));
        Game.dialog("ログイン");
    }

    @Test
    public void refusedRefreshAsksToSignIn() {
        // A token the server never issued is refused when it is refreshed.
        SpUtils.putRefreshToken(RuntimeEnvironment.getApplication(), "unknown");
        check(new Intent());
        Game.dialog("ログイン");
    }

    @Test
    public void noStoredTokenOpensTheSignInPage() {
        check(new Intent());
        Game.press(Game.dialog("ログイン"), DialogInterface.BUTTON_POSITIVE);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the part up to state= is compared.
        assertTrue(browser.getDataString(), browser.getDataString().startsWith("https://ssl.auth-service.example/home-touch/oauth2/auth?state="));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutClearsTheTokenAndStartsAgain() {
        SpUtils.putRefreshToken(RuntimeEnvironment.getApplication(), "token");
        activity = Game.start("0");
        activity.overlay.getView().findViewById(R.id.logout_tv).performClick();
        // In the logout dialog, the negative button is the one that logs out.
        Game.press(Game.dialog("ログアウト"), DialogInterface.BUTTON_NEGATIVE);
        assertNull(SpUtils.geRefreshToken(activity));
        Intent again = shadowOf(activity).getNextStartedActivity();
        // The app restarts WebPlayerActivity with the action "myaction".
        assertEquals("myaction", again.getAction());
        assertEquals(WebPlayerActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
