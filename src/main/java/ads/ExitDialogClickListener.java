/*
 * Handles the buttons of the exit and pause dialogs, with the behaviour fixed by the id given at
 * construction. Id 1 builds a second exit dialog. Its yes button creates another listener with id
 * 3, which falls into the default branch and shows a popup ad, and its no button uses
 * GameDialogClickListener 0.
 */
package ads;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.R;

import ui.DialogBuilder;
import dialog.DialogParams;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final MyKernel kernel;
    /**
     * 0 saves and leaves, 1 applies settings and asks about a video, and 2 applies settings and
     * resumes. Any other value shows a popup ad.
     */
    public final int actionId;

    public ExitDialogClickListener(MyKernel kernel, int actionId) {
        this.actionId = actionId;
        this.kernel = kernel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.actionId) {
            case 0:
                // Saves first so the settings persist whichever exit path follows.
                GameSettings.save(kernel);
                // systemExit is called only when no game is running. The message and the lifecycle
                // task, which runs on the main looper after 6000 ms, come after that check.
                if (!MyKernel.gameRunning) {
                    MyKernel.systemExit();
                }
                kernel.showMessage(1, MyKernel.resources.getString(R.string.like_game));
                Handler handler = new Handler(Looper.getMainLooper());

                GameLifecycleTask gameLifecycleTask = new GameLifecycleTask(0);
                handler.postDelayed(gameLifecycleTask, 6000);
                return;
            case 1:
                kernel.applySettings();
                DialogBuilder dialogBuilder = new DialogBuilder(kernel);
                TypedValue typedValue = new TypedValue();
                DialogParams dialogParams = dialogBuilder.params;
                // Resolves the theme's alert dialog icon attribute to a resource id for the dialog
                // icon.
                dialogParams.context.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, typedValue, true);
                dialogParams.iconId = typedValue.resourceId;
                dialogParams.title = dialogParams.context.getText(R.string.dialog_exit);
                dialogParams.message = kernel.getString(R.string.text_video);
                GameDialogClickListener buttonListener = new GameDialogClickListener(0);
                dialogParams.negativeText = dialogParams.context.getText(R.string.button_nope);
                dialogParams.negativeListener = buttonListener;
                dialogParams.positiveText = dialogParams.context.getText(R.string.button_yes);
                // Id 3 reaches the default branch, so pressing yes shows the popup ad.
                dialogParams.positiveListener = new ExitDialogClickListener(kernel, 3);
                dialogBuilder.create().show();
                return;
            case 2:
                this.kernel.applySettings();
                GameSettings.paused = false;
                MyKernel.resumeGame();
                return;
            default:
                this.kernel.showPopupAd(0, false);
                return;
        }
    }
}
