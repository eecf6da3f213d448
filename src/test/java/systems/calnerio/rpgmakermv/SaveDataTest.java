/*
 * Tests the cloud save paths against the save-data server. Uploads, downloads, per-key saves and
 * log uploads are started from the overlay menu, from the page bridge or directly through Config,
 * and the test checks what the server holds and what the app shows. Failures come from pointing
 * Config.SERVER_URL at an address where nothing listens, and the saved URL is put back both within
 * tests and in tearDown. Each test uses a random user id so that its saves on the shared server
 * are its own.
 */
package systems.calnerio.rpgmakermv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import systems.calnerio.rpgmakermv.asyncdata.net.api.HttpNoSingletonMethods;
import systems.calnerio.rpgmakermv.bean.LocalStorage;
import systems.calnerio.rpgmakermv.bean.StorageData;
import systems.calnerio.rpgmakermv.tools.LogFileTools;
import systems.calnerio.rpgmakermv.tools.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class SaveDataTest {
    /**
     * The product under which the app files these saves; the server is queried with it.
     */
    private static final String PRODUCT = "RJ428240";
    private final String id = "user-" + UUID.randomUUID();
    /**
     * Kept so that tests which point SERVER_URL at a dead address can restore it.
     */
    private final String server = Game.SAVES.url();
    private WebPlayerActivity activity;

    @After
    public void tearDown() {
        Config.SERVER_URL = server;
        if (activity != null) activity.finish();
    }

    private WebPlayerActivity startAs(String user) {
        activity = Game.start("0");
        // Uploads are filed under this id.
        activity.setId(user);
        return activity;
    }

    private void menu(int id) {
        activity.overlay.getView().findViewById(id).performClick();
    }

    /** A Config callback that keeps what it is given. */
    private static class Result implements Config.UserDataLoade {
        /**
         * Set on a callback thread and read by waitFor; a non-null value shows the call has
         * finished.
         */
        Object loaded;
        String error;

        @Override
        public void onLoade(Object obj) {
            loaded = obj;
        }

        @Override
        public void onError(String msg) {
            // String.valueOf makes even a null message non-null, so any error marks the call as
            // finished.
            error = String.valueOf(msg);
        }
    }

    @Test
    public void uploadSendsThePageStorageToTheServer() throws Exception {
        startAs(id);
        menu(R.id.sendcofig_tv);
        // With no earlier upload the first-upload prompt shows, and its negative button goes ahead
        // with the upload.
        Game.press(Game.dialog("初めてのアップロードです。アップロードしますか？"), DialogInterface.BUTTON_NEGATIVE);
        // The app asks the page for its storage through a script; the bridge call below answers as
        // the page would.
        assertEquals("getwebViewLocakStorage()", Game.lastScript(activity));
        Game.bridge(activity).sendLocakStorage("{\"save1\":\"hero\"}");
        Game.dialog("アップロードしました");
        // The server stores the page's JSON unchanged.
        assertEquals("{\"save1\":\"hero\"}", Game.SAVES.getConfig(id, PRODUCT));

        menu(R.id.sendcofig_tv);
        // The second press shows a dialog about the previous upload instead of the first-upload
        // prompt.
        Game.dialog("前回のアップロード: 20");
        // The URL is changed only after that dialog shows, so only the send that follows fails.
        Config.SERVER_URL = Game.deadUrl();
        Game.bridge(activity).sendLocakStorage("{}");
        Game.dialog("アップロードに失敗しました");
    }

    @Test
    public void downloadWritesTheUploadedSaveIntoThePage() throws Exception {
        startAs(id);
        menu(R.id.getcofig_tv);
        Game.dialog("アップロードされたセーブがありません");

        // The value holds an apostrophe and escaped quotes, which the script below must carry
        // safely.
        String save = "{\"save1\":\"it's \\\"hero\\\"\"}";
        HttpNoSingletonMethods.getInstance().setConfigData(id, PRODUCT, save).blockingFirst();
        menu(R.id.getcofig_tv);
        Game.press(Game.dialog("ダウンロードしますか？"), DialogInterface.BUTTON_NEGATIVE);
        Game.dialog("ダウンロードしました");
        // The apostrophe becomes \' and each backslash is doubled, so a \" in the JSON reads \\"
        // inside the single-quoted JS string.
        assertEquals("localStorageSetItem('{\"save1\":\"it\\'s \\\\\"hero\\\\\"\"}')", Game.lastScript(activity));

        menu(R.id.getcofig_tv);
        AlertDialog again = Game.dialog("ダウンロードしますか？");
        Config.SERVER_URL = Game.deadUrl();
        // The server is cut off after the prompt, so the prompt works but the download fails.
        Game.press(again, DialogInterface.BUTTON_NEGATIVE);
        Game.dialog("ダウンロードに失敗しました");

        menu(R.id.getcofig_tv);
        // With SERVER_URL still dead, a further press shows a toast instead of a dialog.
        Game.waitFor(() -> "示例社区 forum.example".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void perKeySaveWritesTheFileAndUploadsOnlyChanges() throws Exception {
        startAs(id);
        String key = "file" + UUID.randomUUID();
        Game.bridge(activity).saveLocalStorage(key, "v1");
        // Uploads run in the background, so the test waits on the server rather than on the call.
        Game.waitFor(() -> "v1".equals(Game.SAVES.getValue(id, PRODUCT, key)));
        File file = new File(activity.getFilesDir(), key);
        // The value is also written to a file in the files directory named after the key.
        Game.waitFor(file::exists);
        assertEquals("v1", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        Game.bridge(activity).saveLocalStorage(key, "v2");
        Game.waitFor(() -> "v2".equals(Game.SAVES.getValue(id, PRODUCT, key)));

        // Saving the same value again leaves the stored local time unchanged, which shows that
        // nothing was sent.
        long sent = SpUtils.getLocalTime(activity);
        Thread.sleep(5);
        Game.bridge(activity).saveLocalStorage(key, "v2");
        assertEquals(sent, SpUtils.getLocalTime(activity));
    }

    /** A first upload or an update that fails is sent again with the next save of the same value. */
    @Test
    public void perKeySaveThatFailedIsSentAgain() throws Exception {
        startAs(id);
        String key = "file" + UUID.randomUUID();
        for (String value : new String[]{"v1", "v2"}) {
            // Each value is first saved while the server is unreachable, so its upload fails.
            Config.SERVER_URL = Game.deadUrl();
            Game.bridge(activity).saveLocalStorage(key, value);
            Config.SERVER_URL = server;
            Game.waitFor(() -> {
                // A failed value is sent again only on its next save, so every poll saves once
                // more until the server has it.
                Game.bridge(activity).saveLocalStorage(key, value);
                return value.equals(Game.SAVES.getValue(id, PRODUCT, key));
            });
        }
    }

    @Test
    public void configCallsDeliverWhatTheServerHolds() throws Exception {
        Config config = new Config(RuntimeEnvironment.getApplication());
        Result first = new Result();
        Result again = new Result();
        config.getUserId("account-" + id, first);
        // Two lookups for the same account must agree and must not be empty.
        config.getUserId("account-" + id, again);
        Game.waitFor(() -> first.loaded != null && again.loaded != null);
        assertEquals(first.loaded, again.loaded);
        assertNotEquals("", first.loaded);

        // The rows carry times 100 and 200, and getlasttime must report 200, the later of the two.
        config.setalluserdata(Arrays.asList(new LocalStorage(id, PRODUCT, "a", "1", 100), new LocalStorage(id, PRODUCT, "b", "2", 200)), null);
        Game.waitFor(() -> "2".equals(Game.SAVES.getValue(id, PRODUCT, "b")));
        Result data = new Result();
        Result time = new Result();
        config.getuserdata(id, PRODUCT, data);
        config.getlasttime(id, PRODUCT, time);
        Game.waitFor(() -> data.loaded != null && time.loaded != null);
        List<String> pairs = new ArrayList<>();
        for (Object o : (List<?>) data.loaded) pairs.add(((StorageData) o).getKey() + "=" + ((StorageData) o).getValue());
        // The server's order is not fixed, so the pairs are sorted before they are compared.
        pairs.sort(null);
        assertEquals(List.of("a=1", "b=2"), pairs);
        assertEquals(200L, time.loaded);
    }

    @Test
    public void saveLogUploadsTheLogAndDeletesItOnlyWhenAccepted() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        File log = new File(dir, LogFileTools.LOGNAMW);
        // Writes "trace" to the log file that save_log uploads.
        LogFileTools.save_log(dir, "trace");
        Config.SERVER_URL = Game.deadUrl();
        Result down = new Result();
        new Config(RuntimeEnvironment.getApplication()).save_log(id, PRODUCT, down);
        Game.waitFor(() -> down.error != null);
        // A failed upload leaves the log in place.
        assertTrue(log.exists());

        Config.SERVER_URL = server;
        Result up = new Result();
        new Config(RuntimeEnvironment.getApplication()).save_log(id, PRODUCT, up);
        // Only an upload the server accepts deletes the log, and the server then holds its text.
        Game.waitFor(() -> up.loaded != null && !log.exists());
        assertEquals("trace", Game.SAVES.getLog(id, PRODUCT));
        assertFalse(log.exists());
    }
}
