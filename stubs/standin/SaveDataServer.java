// Stand-in for the game's save-data server, which is not rebuilt here: it keeps in memory, per
// user and product, what the app sends (the uploaded save and its time, the per-key values, the
// log, a user id per account) and answers each call of HttpNoSingletonMethods from what it holds.
package standin;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SaveDataServer extends StandIn {
    /** Fields of the app's bean.LocalStorage, as Gson sends them. */
    static class Entry {
        String id;
        String product_id;
        String key;
        String value;
        long time;
    }

    /** Fields of the app's bean.StorageData, as Gson reads them. */
    static class StorageData {
        final String key;
        final String value;

        StorageData(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final Map<String, String> configTimes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Entry>> entries = new ConcurrentHashMap<>();
    private final Map<String, String> logs = new ConcurrentHashMap<>();
    private final Map<String, String> userIds = new ConcurrentHashMap<>();

    public SaveDataServer() throws IOException {
        handle("/log", r -> {
            logs.merge(user(r.params.get("id"), r.params.get("product_id")), r.params.get("log"), String::concat);
            return "ok";
        });
        handle("/localstorage/lasttime", r -> entriesOf(r.params.get("id"), r.params.get("product_id")).values()
                .stream().mapToLong(e -> e.time).max().orElse(0));
        handle("/localstorage/setall", r -> {
            for (Entry e : GSON.fromJson(r.body, Entry[].class)) put(e);
            return "ok";
        });
        handle("/localstorage/set", r -> put(GSON.fromJson(r.body, Entry.class)));
        handle("/localstorage/update", r -> put(GSON.fromJson(r.body, Entry.class)));
        handle("/localstorage", r -> {
            List<StorageData> list = new ArrayList<>();
            entriesOf(r.params.get("id"), r.params.get("product_id")).values()
                    .forEach(e -> list.add(new StorageData(e.key, e.value)));
            return list;
        });
        handle("/config/set", r -> {
            String user = user(r.params.get("id"), r.params.get("product_id"));
            configs.put(user, r.params.get("data"));
            configTimes.put(user, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return "ok";
        });
        handle("/config/lasttime", r -> configTimes.getOrDefault(user(r.params.get("id"), r.params.get("product_id")), "0"));
        handle("/config", r -> configs.getOrDefault(user(r.params.get("id"), r.params.get("product_id")), ""));
        handle("/userid", r -> userIds.computeIfAbsent(r.params.get("account"), a -> "user" + (userIds.size() + 1)));
    }

    public String getConfig(String id, String productId) {
        return configs.get(user(id, productId));
    }

    public String getValue(String id, String productId, String key) {
        Entry e = entriesOf(id, productId).get(key);
        return e == null ? null : e.value;
    }

    public String getLog(String id, String productId) {
        return logs.get(user(id, productId));
    }

    private String put(Entry e) {
        entriesOf(e.id, e.product_id).put(e.key, e);
        return "ok";
    }

    private Map<String, Entry> entriesOf(String id, String productId) {
        return entries.computeIfAbsent(user(id, productId), u -> new ConcurrentHashMap<>());
    }

    private static String user(String id, String productId) {
        return id + "/" + productId;
    }
}
