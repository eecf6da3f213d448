/*
 * Builds and shows the modal dialogs of the game player: yes or no prompts for restarting,
 * quitting, uploading and downloading saves, logging out and opening a browser, one-button
 * notices, and single-choice pickers for interface language and keyboard layout. Each static
 * method fills a DialogEntity or ItemDialogEntity with strings looked up by key from the
 * LanguageManagement singleton, attaches callbacks, and passes it with the activity to
 * DialogFactory.makeDialog before showing the result. The callbacks act back on the
 * WebPlayerActivity they were given, its player view, shared preferences or JavaCallJs. Several
 * dialogs set the string NULL0 where others set a title, text or button label.
 */
package systems.calnerio.rpgmakermv.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import systems.calnerio.rpgmakermv.Authandler.tool.SpUtils;
import systems.calnerio.rpgmakermv.R;
import systems.calnerio.rpgmakermv.WebPlayerActivity;
import systems.calnerio.rpgmakermv.dialog.base.DialogEntity;
import systems.calnerio.rpgmakermv.dialog.base.DialogFactory;
import systems.calnerio.rpgmakermv.dialog.base.ItemDialogEntity;
import systems.calnerio.rpgmakermv.tools.LanguageManagement;
import systems.calnerio.rpgmakermv.webview.JavaCallJs;

/**
 * Holds no state; every method takes the activity it works on and shows its dialog at once.
 */
public class WebPlayerActivityDialog {
    public static void createRestartDialog(WebPlayerActivity webPlayerActivity) {
        LanguageManagement LM = LanguageManagement.getInstance();
        DialogEntity dialogEntity  = new DialogEntity();
        dialogEntity.setTitle(LM.getString("restart_dialog_title"));
        dialogEntity.setDialogText(LM.getString("restart_dialog_content"));
        dialogEntity.setConfirmButtonStr(LM.getString("confirm"));
        dialogEntity.setCancelButtonStr(LM.getString("cancel"));
        dialogEntity.setDialogEven(new DialogFactory.DialogEven() {
            // Confirming reloads the current page of the player's view, which must be a WebView
            // for the cast to hold; cancelling does nothing.
            @Override
            public void confirmEven(DialogInterface dialog) {
                ((WebView)webPlayerActivity.getmPlayer().getView()).reload();
            }

            @Override
            public void cancelEven(DialogInterface dialog) {
            }
        });
        // Built against the activity as its context and shown immediately; no reference to the
        // dialog is kept here.
        Dialog dialog = DialogFactory.makeDialog(dialogEntity,webPlayerActivity);
        dialog.show();
    }

    public static void createQuitDialog(WebPlayerActivity webPlayerActivity) {
        LanguageManagement LM = LanguageManagement.getInstance();
        DialogEntity dialogEntity  = new DialogEntity();
        dialogEntity.setTitle(LM.getString("end_game_dialog_title"));
        dialogEntity.setDialogText(LM.getString("end_game_dialog_content"));
        dialogEntity.setConfirmButtonStr(LM.getString("confirm"));
        dialogEntity.setCancelButtonStr(LM.getString("cancel"));
        dialogEntity.setDialogEven(new DialogFactory.DialogEven() {
            @Override
            public void confirmEven(DialogInterface dialog) {
                // Sets the activity's id to no_id before anything else, so it is in place while
                // the back handling below runs.
                webPlayerActivity.setId("no_id");
                // onBackPressed and finish close the activity, then System.exit(0) ends the whole
                // process, so nothing after this callback runs.
                webPlayerActivity.onBackPressed();
                webPlayerActivity.finish();
                System.exit(0);//确保程序完全退出
            }

            @Override
            public void cancelEven(DialogInterface dialog) {
            }
        });
        Dialog dialog = DialogFactory.makeDialog(dialogEntity,webPlayerActivity);
        dialog.show();
    }


    //下载游戏存档成功
    public static void createDownLoadDialogSuccessDialog(WebPlayerActivity webPlayerActivity, String version) {
        LanguageManagement LM = LanguageManagement.getInstance();
        DialogEntity dialogEntity  = new DialogEntity();
        dialogEntity.setTitle(LM.getString("get_success_dialog_title"));
        // String.format places version into the localized text's format specifier; if that text
        // has none, the extra argument is ignored and the version is not shown.
        dialogEntity.setDialogText(String.format(LM.getString("get_success_dialog_content"),version ));//加载存档成功的提示信息
        dialogEntity.setConfirmButtonStr(LM.getString("confirm"));
        dialogEntity.setCancelButtonStr(LM.getString("cancel"));
        dialogEntity.setDialogEven(new DialogFactory.DialogEven() {
            @Override
            public void confirmEven(DialogInterface dialog) {
                // Only confirming acts, by calling the activity's
                // getWebServerLocakStorageAndSaveLocalWebView; cancelling leaves everything as it
                // was.
                webPlayerActivity.getWebServerLocakStorageAndSaveLocalWebView();
            }

            @Override
            public void cancelEven(DialogInterface dialog) {
            }
        });
        Dialog dialog = DialogFactory.makeDialog(dialogEntity,webPlayerActivity);
        dialog.show();
    }

    //下载游戏存档失败 画面
    public static void createDownLoadDialogFailDialog(WebPlayerActivity webPlayerActivity) {
        LanguageManagement LM = LanguageManagement.getInstance();
        DialogEntity dialogEntity  = new DialogEntity();
        dialogEntity.setTitle(LM.getString("get_fail_dialog_title"));
        dialogEntity.setDialogText(LM.getString("get_fail_dialog_content"));
        dialogEntity.setConfirmButtonStr(LM.getString("confirm"));
        // Unlike the earlier prompts, the cancel label is NULL0, and both callbacks are empty, so
        // this dialog only reports the failure.
        dialogEntity.setCancelButtonStr("NULL0");
        dialogEntity.setDialogEven(new DialogFactory.DialogEven() {
            @Override
            public void confirmEven(DialogInterface dialog) {
            }

            @Override
            public void cancelEven(DialogInterface dialog) {
            }
        });
        Dialog dialog = DialogFactory.makeDialog(dialogEntity,webPlayerActivity);
        dialog.show();
    }

    //上传游戏存档到服务器画面
    public static void createSendDialogDialog(WebPlayerActivity webPlayerActivity, String reTime) {
        String dialog_content;
        LanguageManagement LM = LanguageManagement.getInstance();
        // reTime must be non-null, since equals is called on it; only the exact string 0 selects
        // the first-upload text, and any other value is formatted into send_dialog_content.
        if(!reTime.equals("0")) dialog_content =   String.format(LM.getString("send_dialog_content"),reTime) ;//显示最后一次上传存档的时间
        else dialog_content = LM.getString("first_send_dialog_content");//用户第一次开始上传存档，给到该提示信息
        webPlayerActivity.getResources().getStringArray(R.array.SendDialog);

        DialogEntity dialogEntity  = new DialogEntity();
        dialogEntity.setTitle(LM.getString("send_dialog_title"));
        dialogEntity.setDialogText(dialog_content);
        dialogEntity.setConfirmButtonStr(LM.getString("confirm"));
        dialogEntity.setCancelButtonStr(LM.getString("cancel"));
        dialogEntity.setDialogEven(new DialogFactory.DialogEven() {
            @Override
            public void confirmEven(DialogInterface dialog) {
                // Confirming hands the activity's player to
                // JavaCallJs.getlocalwebViewLocakStorageAndSendServer; the dialog itself does no
                // network work.
                JavaCallJs.getlocalwebViewLocakStorageAndSendServer(webPlayerActivity.getmPlayer());
            }

            @Override
            public void cancelEven(DialogInterface dialog) {
            }
        });
        Dialog dialog = DialogFactory.makeDialog(dialogEntity,webPlayerActivity);
        dialog.show();
    }

    //游戏存档上传处理后提示画面  //1 2 3 4
    public static void createSendDialogAfterDialog(WebPlayerActivity webPlayerActivity,int kind ) {
        //使用map集合，使画面提示信息与显示画面建立映射，避免分支操作
        Map<Integer, String> dialog_content = new HashMap<Integer, String>() {
            {
                put(1, "send_after_success_dialog_content"); //显示 「存档上传成功」
                put(2, "send_after_fail_dialog_content"); //显示 「存档上传失败」
                put(3, "get_after_success_dialog_content"); //显示 「获取存档成功」
                put(4, "get_after_fail_dialog_content"); //显示 「获取存档失败」
            }
        };
        LanguageManagement LM = LanguageManagement.getInstance();
        DialogEntity dialogEntity  = new DialogEntity();
        dialogEntity.setTitle("NULL0");//不显示标题
        // kind selects the key, so kind 3 shows get_after_success_dialog_content; a kind outside 1
        // to 4 has no entry, get returns null, and null is what reaches getString.
        dialogEntity.setDialogText(LM.getString(dialog_content.get(kind)));
        dialogEntity.setConfirmButtonStr(LM.getString("confirm"));
        dialogEntity.setCancelButtonStr("NULL0");//不显示取消按钮
        dialogEntity.setDialogEven(new DialogFactory.DialogEven() {
            @Override
            public void confirmEven(DialogInterface dialog) {
            }

            @Override
            public void cancelEven(DialogInterface dialog) {
            }
        });
        Dialog dialog = DialogFactory.makeDialog(dialogEntity,webPlayerActivity);
        dialog.show();

    }

    //退出login账号画面
    public static void createLogoutDaog(WebPlayerActivity webPlayerActivity) {
        LanguageManagement LM = LanguageManagement.getInstance();
        DialogEntity dialogEntity  = new DialogEntity();
        dialogEntity.setTitle(LM.getString("logout_dialog_title"));
        dialogEntity.setDialogText(LM.getString("logout_dialog_content"));
        dialogEntity.setConfirmButtonStr(LM.getString("confirm"));
        dialogEntity.setCancelButtonStr(LM.getString("cancel"));
        dialogEntity.setDialogEven(new DialogFactory.DialogEven() {
            @Override
            public void confirmEven(DialogInterface dialog) {
                SpUtils.clearFreshToken(webPlayerActivity);//清除Token登录信息
                // Reusing the current intent keeps its component and extras, so the relaunch
                // differs only in the action set below.
                Intent intent = webPlayerActivity.getIntent();//取得当前的Intent
                intent.setAction("myaction");//设定Action
                // finish comes before startActivity on the same intent, so the current instance is
                // closed and a fresh one is launched carrying the new action.
                webPlayerActivity.finish();//结束当前画面
                webPlayerActivity.startActivity(intent);//以新的Action重新启动画面
            }

            @Override
            public void cancelEven(DialogInterface dialog) {
            }
        });
        Dialog dialog = DialogFactory.makeDialog(dialogEntity,webPlayerActivity);
        dialog.show();
    }

    //游戏客户端界面语言选择画面
    public static void createSwitchLanguageDialog(WebPlayerActivity webPlayerActivity) {

        LanguageManagement LM = LanguageManagement.getInstance();
        // Options come from one localized string split on single spaces, so a label cannot contain
        // a space; a value of three words gives three options at indexes 0 to 2.
        String[] items =LM.getString("language_choice").split(" ");

        ItemDialogEntity dialogEntity  = new ItemDialogEntity();
        dialogEntity.setTitle(LM.getString("switch_language_dialog_title"));
        dialogEntity.setDialogText("NULL0");//不显示正文
        dialogEntity.setConfirmButtonStr(LM.getString("back"));//回退按钮
        dialogEntity.setCancelButtonStr("NULL0");//取消按钮 不显示
        dialogEntity.setItems(items);//设定画面radioBtn选项内容
        dialogEntity.setCurrentIndex(systems.calnerio.rpgmakermv.tools.SpUtils.getKeyLanguage(webPlayerActivity));//通过调用getKeyLanguage()方法，选定页面显示时语言样式（目前选定语言设置）
        dialogEntity.setDialogEven(new DialogFactory.ItemDialogEven() {
            @Override
            public void singleChoiceItemsclick(DialogInterface dialog, int which) {
                // which is the index into items; it is stored first so the choice outlasts this
                // session, then the same index switches the language at once.
                systems.calnerio.rpgmakermv.tools.SpUtils.putKeyLanguage(webPlayerActivity,which);//通过调用putKeyLanguage()方法，存储按钮选中信息
                LM.changeLanguagePath(which);//切换语言
            }

            @Override
            public void cancelEven(DialogInterface dialog) {
            }

            @Override
            public void confirmEven(DialogInterface dialog) {
            }
        });
        Dialog dialog = DialogFactory.makeDialog(dialogEntity,webPlayerActivity);
        dialog.show();
    }


    //键盘1或键盘2
    public static void createSingleChoiceDialog(WebPlayerActivity webPlayerActivity) {
        LanguageManagement LM = LanguageManagement.getInstance();
        // Exactly two options, so which is 0 for keyboard1 or 1 for keyboard2.
        String[] items = new String[]{LM.getString("keyboard1"), LM.getString("keyboard2")};
        ItemDialogEntity dialogEntity  = new ItemDialogEntity();
        dialogEntity.setTitle(LM.getString("language_choice_dialog_title"));
        dialogEntity.setDialogText("NULL0");//不显示正文
        dialogEntity.setConfirmButtonStr(LM.getString("back"));//回退按钮
        dialogEntity.setCancelButtonStr("NULL0");//取消按钮 不显示
        dialogEntity.setItems(items);//设定画面radioBtn选项内容
        dialogEntity.setCurrentIndex(webPlayerActivity.getItem());//通过调用getItem()方法，选定页面显示时键盘（目前选定键盘类型）
        dialogEntity.setDialogEven(new DialogFactory.ItemDialogEven() {
            // The stored index and the swapped layout both use which, keeping getItem in step with
            // the shown keyboard the next time this dialog opens.
            @Override
            public void singleChoiceItemsclick(DialogInterface dialog, int which) {
                webPlayerActivity.setItem(which);//通过调用setItem()方法，存储按钮选中信息
                webPlayerActivity.replaseFragement(which);//通过调用replaseFragement()方法，将页面内layout改为用户选择的键盘layout
            }

            @Override
            public void cancelEven(DialogInterface dialog) {
            }

            @Override
            public void confirmEven(DialogInterface dialog) {
            }
        });
        Dialog dialog = DialogFactory.makeDialog(dialogEntity,webPlayerActivity);
        dialog.show();
    }


    //打开浏览器确认画面
    public static void createOpenBrowserDialog(WebPlayerActivity webPlayerActivity,String url) {
        LanguageManagement LM = LanguageManagement.getInstance();
        DialogEntity dialogEntity  = new DialogEntity();
        dialogEntity.setTitle(LM.getString("open_browser_dialog_title"));
        dialogEntity.setDialogText(LM.getString("open_browser_dialog_content"));
        dialogEntity.setConfirmButtonStr(LM.getString("confirm"));
        dialogEntity.setCancelButtonStr(LM.getString("cancel"));
        dialogEntity.setDialogEven(new DialogFactory.DialogEven() {
            @Override
            public void confirmEven(DialogInterface dialog) {
                // url is parsed into a Uri and handed to whichever app handles ACTION_VIEW for it;
                // the activity is then finished and the process exited, so the game does not keep
                // running behind the browser.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                webPlayerActivity.startActivity(intent);
                webPlayerActivity.finish();
                System.exit(0);//确保程序完全退出
            }

            @Override
            public void cancelEven(DialogInterface dialog) {
            }
        });
        Dialog dialog = DialogFactory.makeDialog(dialogEntity,webPlayerActivity);
        dialog.show();
    }



}
