// Stand-in for the game SDK's AppTool (the host): ends the game, finishing the activity's task and
// killing the process.
package com.obvavo.core.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class AppTool {
    private AppTool() {
    }

    public static void exitGameProcess(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        Process.killProcess(Process.myPid());
    }
}
