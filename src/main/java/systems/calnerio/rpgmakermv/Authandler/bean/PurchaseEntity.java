/*
 * Response of the purchase query, which Gson fills from JSON fields named like these private
 * fields; it has only getters.
 */
package systems.calnerio.rpgmakermv.Authandler.bean;

public class PurchaseEntity {
    private boolean result;
    private String id;
    private String product_id;

    public boolean isResult() {
        return result;
    }

    public String getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }
}
