/*
 * Thin wrappers over android.util.Log that send every message under one fixed tag, and turn a null
 * argument into the text "null" instead of calling toString on it.
 */
package systems.calnerio.rpgmakermv.server.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "AndServerSample";
    /**
     * Compile-time switch for all five levels: set to false, every method returns before logging.
     */
    private static final boolean DEBUG = true;

    public static void i(Object object) {
        if (!DEBUG) { return; }
        Log.i(TAG, object == null ? "null" : object.toString());
    }

    public static void d(Object object) {
        if (!DEBUG) { return; }
        Log.d(TAG, object == null ? "null" : object.toString());
    }

    public static void v(Object object) {
        if (!DEBUG) { return; }
        Log.v(TAG, object == null ? "null" : object.toString());
    }

    public static void w(Object object) {
        if (!DEBUG) { return; }
        Log.w(TAG, object == null ? "null" : object.toString());
    }

    public static void e(Object object) {
        if (!DEBUG) { return; }
        Log.e(TAG, object == null ? "null" : object.toString());
    }
}
