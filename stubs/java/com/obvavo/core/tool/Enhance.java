// Stand-in for the game SDK's Enhance (the host): runs a task and logs what it throws.
package com.obvavo.core.tool;

public final class Enhance {
    private Enhance() {
    }

    public static void tryCatchRun(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable e) {
            LogTool.e(Enhance.class.getSimpleName(), "tryCatchRun failed", e);
        }
    }
}
