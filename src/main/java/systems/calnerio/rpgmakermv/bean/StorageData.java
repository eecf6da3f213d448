/*
 * One key-value pair from the localstorage GET; Gson fills it through the field names key and
 * value.
 */
package systems.calnerio.rpgmakermv.bean;

public class StorageData {
    private String key;
    private String value;

    public StorageData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
