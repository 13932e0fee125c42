/*
 * Adapts a Runnable to java.util.Timer. It runs the Runnable, then cancels itself, so the task
 * fires only once.
 */
package app.bluetooth;

import java.util.TimerTask;

public final class RunnableTimerTask extends TimerTask {
    public final boolean oneShot;
    public final Runnable task;
    public RunnableTimerTask(Runnable r) {
        super();
        task = r;
        oneShot = true;
    }
    @Override
    public final void run() {
        task.run();
        if(oneShot)this.cancel();
    }
}
