/*
 * Runs a lifecycle step chosen by mode. Mode 0 exits, mode 1 starts a thread named runMain, mode 2
 * calls MyKernel.runMain, and any other mode calls zp.c.
 */
package ads;

import brabelio.powermanga.MyKernel;

import com.applovin.impl.zp;

public final class GameLifecycleTask implements Runnable {
    public final int mode;

    public GameLifecycleTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MyKernel.systemExit();
                return;
            case 1:
                // The new thread runs this class with mode 2, so runMain runs on that thread
                // instead of the caller's.
                Thread thread = new Thread(new GameLifecycleTask(2), "runMain");
                thread.start();
                return;
            case 2:
                MyKernel.runMain();
                return;
            default:
                zp.c();
        }
    }
}
