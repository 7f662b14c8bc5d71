/*
 * Shows the banner again and restarts its refresh when a menu dialog is dismissed.
 */
package ads;

import android.content.DialogInterface;

import brabelio.powermanga.MyKernel;

public final class MenuDismissListener implements DialogInterface.OnDismissListener {

    public final MyKernel kernel;

    public MenuDismissListener(MyKernel kernel) {
        this.kernel = kernel;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AdManager adManager = this.kernel.adManager;
        // A null ad manager is skipped, so dismissing works the same with ads off.
        if (adManager != null) {
            adManager.setBannerVisible(this.kernel, true);
        }
    }
}
