/*
 * Handles dialog buttons by mode, ignoring which button index was pressed. Modes 0 and 1 resume
 * the game and any other mode aborts it.
 */
package ads;

import android.content.DialogInterface;

import brabelio.powermanga.MyKernel;

public final class GameDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public GameDialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                MyKernel.resumeGame();
                return;
            case 1:
                MyKernel.resumeGame();
                return;
            default:
                // The exit dialog's Yes button is built with mode 2, so confirming lands here.
                MyKernel.abortGame();
                return;
        }
    }
}
