/*
 * Sends verbose messages to android.util.Log under one fixed tag.
 */
package systems.calnerio.rpgmakermv.tools;

import android.util.Log;

public class L {
    public static void v(String msg) {
        Log.v("xxx", msg);
    }
}
