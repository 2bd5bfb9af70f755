// Stand-in for the game SDK's WaitRunHostTemplate (the host): queues tasks until notifyRun, then
// runs them in order, and runs later ones at once.
package com.obvavo.core.tool;

import java.util.ArrayList;
import java.util.List;

public class WaitRunHostTemplate implements WaitRunHost {
    private final List<Runnable> mTasks = new ArrayList<>();
    private boolean mRunning;

    @Override
    public void addWaitRunTask(Runnable task) {
        if (mRunning) {
            task.run();
        } else {
            mTasks.add(task);
        }
    }

    @Override
    public void notifyRun() {
        mRunning = true;
        List<Runnable> tasks = new ArrayList<>(mTasks);
        mTasks.clear();
        tasks.forEach(Runnable::run);
    }
}
