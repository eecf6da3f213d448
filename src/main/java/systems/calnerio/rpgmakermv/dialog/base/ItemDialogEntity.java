/*
 * Carries a single-choice dialog's title, message, button labels, item list, pre-checked index and
 * callbacks for DialogFactory.makeDialog(ItemDialogEntity, ...), which reads dialogEven directly
 * through package access. Labels, message and title must be non-null, with "NULL0" meaning the
 * factory omits that part.
 */
package systems.calnerio.rpgmakermv.dialog.base;

public class ItemDialogEntity {
    /**
     * Starts at 0, so the first item is checked unless setCurrentIndex changes it; DialogFactory
     * passes it as the checked item.
     */
    int currentIndex;
    String title;
    String dialogText;
    String confirmButtonStr;
    String cancelButtonStr;
    /**
     * Stored by reference as given, and makeDialog hands this same array to the list.
     */
    String[] items;
    DialogFactory.ItemDialogEven dialogEven;
    public ItemDialogEntity(){
    }
    /**
     * Leaves items null and currentIndex at 0, so set them afterwards.
     */
    public ItemDialogEntity(String title , String dialogText  , String confirmButtonStr , String cancelButtonStr,DialogFactory.ItemDialogEven dialogEven){
        this.title = title;
        this.dialogText = dialogText;
        this.confirmButtonStr = confirmButtonStr;
        this.cancelButtonStr = cancelButtonStr;
        this.dialogEven = dialogEven;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public void setTitle(String str){
        this.title = str;
    }
    public void setDialogText(String str){
        this.dialogText = str;
    }
    public void setConfirmButtonStr(String str){
        this.confirmButtonStr = str;
    }
    public void setCancelButtonStr(String cancelButtonStr){
        this.cancelButtonStr = cancelButtonStr;
    }
    public void setDialogEven(DialogFactory.ItemDialogEven dialogEven){
        this.dialogEven = dialogEven;
    }
    public String getTitle(){
        return title;
    }
    public String getDialogText(){
        return dialogText;
    }
    public String getConfirmButtonStr(){
        return confirmButtonStr;
    }
    public String getCancelButtonStr(){
        return cancelButtonStr;
    }

    public DialogFactory.ItemDialogEven getDialogEven() {
        return dialogEven;
    }
}
