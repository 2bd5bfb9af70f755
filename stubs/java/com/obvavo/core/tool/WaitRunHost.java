// Stand-in for the game SDK's WaitRunHost (the host): tasks held until the host is told to run.
package com.obvavo.core.tool;

public interface WaitRunHost {
    void addWaitRunTask(Runnable task);

    void notifyRun();
}
