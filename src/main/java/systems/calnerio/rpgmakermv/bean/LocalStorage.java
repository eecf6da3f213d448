/*
 * Has no getters: Gson reads the private fields directly, so their names are the JSON keys that
 * the server receives.
 */
package systems.calnerio.rpgmakermv.bean;

/**
 * One localStorage entry as it is sent to the game's server.
 */
public class LocalStorage {
    private String id;
    private String product_id;
    private String key;
    private String value;
    /**
     * Each entry carries its own time value along with the key and value.
     */
    private long time;

    public LocalStorage(String id, String product_id, String key, String value, long time) {
        this.id = id;
        this.product_id = product_id;
        this.key = key;
        this.value = value;
        this.time = time;
    }
}
