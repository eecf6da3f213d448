/*
 * Carries the title, message, two button labels and the callback pair that
 * DialogFactory.makeDialog turns into a confirm/cancel AlertDialog. The fields are
 * package-private, so the factory reads dialogEven directly instead of through the getter. Each
 * label must be non-null before the dialog is built, because the factory calls equals on it; the
 * text "NULL0" makes the factory leave that part out.
 */
package systems.calnerio.rpgmakermv.dialog.base;

public class DialogEntity {
    String title;
    String dialogText;
    String confirmButtonStr;
    String cancelButtonStr;
    DialogFactory.DialogEven dialogEven;
    /**
     * The empty constructor leaves every field null, so all four strings and the callback have to
     * be set before makeDialog.
     */
    public DialogEntity(){
    }
    public DialogEntity(String title , String dialogText  , String confirmButtonStr , String cancelButtonStr,DialogFactory.DialogEven dialogEven){
        this.title = title;
        this.dialogText = dialogText;
        this.confirmButtonStr = confirmButtonStr;
        this.cancelButtonStr = cancelButtonStr;
        this.dialogEven = dialogEven;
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
    public void setDialogEven(DialogFactory.DialogEven dialogEven){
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

    public DialogFactory.DialogEven getDialogEven() {
        return dialogEven;
    }
}
