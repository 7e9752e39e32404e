// Stand-in for LogUtil of the me.imstudio core library, which no package registry serves:
// a debug switch and a log call that writes to Android's log while the switch is on.
package me.imstudio.core.util;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "LogUtil";
    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
