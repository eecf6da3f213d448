/*
 * Builds modal AlertDialogs for a fullscreen game activity from a DialogEntity or an
 * ItemDialogEntity, routing button, item and dismiss events to the entity's callback object. Each
 * overload skips any label, message or title equal to "NULL0", then creates the dialog and hides
 * the navigation bar on its window. It also installs a listener that reapplies fullscreen flags to
 * both the dialog and the activity whenever the system bars change. Closing the dialog by any path
 * runs the dismiss listener, so cancelEven serves as the common close hook.
 */
package systems.calnerio.rpgmakermv.dialog.base;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class DialogFactory {

    /**
     * Returns the dialog unshown, so the caller must call show(). It is not cancelable, so Back
     * and outside taps do nothing; the dialog closes only through its buttons or a dismiss call.
     */
    public static AlertDialog makeDialog(DialogEntity dialogEntity , AppCompatActivity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal, including after the confirm button, since
                        // AlertDialog dismisses itself after any button click; a confirm tap thus
                        // calls confirmEven and then cancelEven.
                        dialogEntity.dialogEven.cancelEven(dialog);
                    }
                });
        // The confirm label goes into the negative button slot and the cancel label into the
        // positive slot.
        if(!dialogEntity.getConfirmButtonStr().equals("NULL0")){
            builder.setNegativeButton(dialogEntity.getConfirmButtonStr(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogEntity.dialogEven.confirmEven(dialog);
                }
            });
        }
        // The cancel button only dismisses; its callback comes from the dismiss listener, not from
        // here.
        if(!dialogEntity.getCancelButtonStr().equals("NULL0")){
            builder.setPositiveButton(dialogEntity.getCancelButtonStr() , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        if(!dialogEntity.getDialogText().equals("NULL0")){
            builder.setMessage(dialogEntity.getDialogText());
        }
        if(!dialogEntity.getTitle().equals("NULL0")){
            builder.setTitle(dialogEntity.getTitle());
        }
        final AlertDialog dialog = builder.create();
        // Applied once on the created window before show(), so the navigation bar is already
        // hidden when the dialog appears.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Whenever the system bars change, immersive flags are reapplied to both the dialog and
        // the activity so the game stays fullscreen. Below API 19 low profile takes the place of
        // immersive sticky.
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiflag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_LOW_PROFILE;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    uiflag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            |View.SYSTEM_UI_FLAG_FULLSCREEN
                            |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                }
                dialog.getWindow().getDecorView().setSystemUiVisibility(uiflag);
                activity.getWindow().getDecorView().setSystemUiVisibility(uiflag);
            }
        });
        return dialog;
    }
    /**
     * Single-choice list variant with the same structure as the message overload, plus a radio
     * list built from items with currentIndex pre-checked; its callbacks come from ItemDialogEven.
     */
    public static AlertDialog makeDialog(ItemDialogEntity dialogEntity , AppCompatActivity activity){
        String[] items = dialogEntity.getItems();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialogEntity.dialogEven.cancelEven(dialog);
                        dialog.dismiss();
                    }
                });
        // Tapping an item reports its zero-based index and then dismisses, which in turn fires
        // cancelEven. For example, with items {"A","B"} a tap on B gives
        // singleChoiceItemsclick(dialog, 1) followed by cancelEven. An index of -1 shows no item
        // checked.
        builder.setSingleChoiceItems(items, dialogEntity.getCurrentIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogEntity.dialogEven.singleChoiceItemsclick(dialog,which);
                dialog.dismiss();
            }
        });
        if(!dialogEntity.getConfirmButtonStr().equals("NULL0")){
            builder.setNegativeButton(dialogEntity.getConfirmButtonStr(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogEntity.dialogEven.confirmEven(dialog);
                }
            });
        }
        if(!dialogEntity.getCancelButtonStr().equals("NULL0")){
            builder.setPositiveButton(dialogEntity.getCancelButtonStr() , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        if(!dialogEntity.getDialogText().equals("NULL0")){
            builder.setMessage(dialogEntity.getDialogText());
        }
        if(!dialogEntity.getTitle().equals("NULL0")){
            builder.setTitle(dialogEntity.getTitle());
        }
        final AlertDialog dialog = builder.create();
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Same fullscreen reapplication as the message overload: low profile below KitKat,
        // immersive sticky from KitKat on, set on both the dialog and activity windows.
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiflag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_LOW_PROFILE;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    uiflag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            |View.SYSTEM_UI_FLAG_FULLSCREEN
                            |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                }
                dialog.getWindow().getDecorView().setSystemUiVisibility(uiflag);
                activity.getWindow().getDecorView().setSystemUiVisibility(uiflag);
            }
        });
        return dialog;
    }

    /**
     * Callbacks for DialogEntity: confirmEven on the confirm button, cancelEven on every dismissal
     * of the dialog.
     */
    public interface DialogEven{
        void confirmEven(DialogInterface dialog);
        void cancelEven(DialogInterface dialog);
    }
    /**
     * Callbacks for ItemDialogEntity; singleChoiceItemsclick receives the tapped item index, while
     * confirmEven and cancelEven fire as in DialogEven.
     */
    public interface ItemDialogEven {
        void confirmEven(DialogInterface dialog);
        void cancelEven(DialogInterface dialog);
        void singleChoiceItemsclick(DialogInterface dialog , int whichItem);
    }

}
