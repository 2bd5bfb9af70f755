// Stand-in for the game SDK's LogTool (the host): writes to android.util.Log.
package com.obvavo.core.tool;

import android.util.Log;

public final class LogTool {
    private LogTool() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
