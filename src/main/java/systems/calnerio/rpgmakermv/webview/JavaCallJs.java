/*
 * Builds short JavaScript calls and runs them in a Player through evaluateJavascript. The calls
 * send key and mouse events, push a localStorage value into the page, or ask the page for its
 * storage.
 */
package systems.calnerio.rpgmakermv.webview;

public class JavaCallJs {

    public static void sendKeyEven(Player view, String action,int keynum) {
        view.evaluateJavascript(String.format("fireKeyEvent('%s',%d)", action,keynum));
    }

    public static void mouseEven(Player view, int x,int y) {
        view.evaluateJavascript(String.format("firemEvent(%d,%d)", x,y));
    }

    public static void localStorageSetItem(Player view, String value) {
        // Only the stored value is escaped. A null value stays null, which String.format prints as
        // null inside the quotes.
        view.evaluateJavascript(String.format("localStorageSetItem('%s')", escapeJsString(value)));
    }

    public static void getlocalwebViewLocakStorageAndSendServer(Player view) {
        view.evaluateJavascript("getwebViewLocakStorage()");
    }

    // Escapes a value so it stays inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again. For example, it's becomes it\'s.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

}
