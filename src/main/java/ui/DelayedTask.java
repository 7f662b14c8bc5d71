package ui;

import ads.AdLayoutPreDrawListener;
import ads.GameLifecycleTask;
import ads.SettingsTask;

import brabelio.powermanga.MyKernel;

/**
 * Mode 2, posted once the layout is drawn with no game running yet, starts a new game: input is
 * wired and the bitmap handed over, the game is marked running, and the runMain thread starts.
 */
public final class DelayedTask implements Runnable {
    public final AdLayoutPreDrawListener listener;
    public final int mode;

    public DelayedTask(AdLayoutPreDrawListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Every other mode does nothing.
        if (mode == 2) {
            new SettingsTask(listener.kernel, 1).run();
            // The flag is true before the runMain thread is started by the next line.
            MyKernel.gameRunning = true;
            new GameLifecycleTask(1).run();
        }
    }
}
