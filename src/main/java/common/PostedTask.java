package common;

import android.app.Application;

import compat.RecreateCallbacks;

/**
 * Mode 3 hands the relaunched activity's token to its callbacks; mode 4 unregisters the callbacks
 * from the application.
 */
public final class PostedTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int mode;

    public PostedTask(Object target, Object argument, int mode) {
        this.target = target;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Every mode but 3 takes the unregister branch, where target must be an Application and
        // argument a RecreateCallbacks.
        if (mode == 3) {
            ((RecreateCallbacks) target).recreatingToken = argument;
        } else {
            ((Application) target).unregisterActivityLifecycleCallbacks((RecreateCallbacks) argument);
        }
    }
}
