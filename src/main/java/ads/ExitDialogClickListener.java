package ads;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.R;

import ui.DialogBuilder;
import dialog.DialogParams;

import java.util.Random;

/**
 * Action 0 saves and exits, 1 shows the video offer dialog, 2 resumes the game, and any other
 * value shows a popup ad.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final MyKernel kernel;
    public final int actionId;

    public ExitDialogClickListener(MyKernel kernel2, int actionId2) {
        this.actionId = actionId2;
        this.kernel = kernel2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.actionId) {
            case 0:
                MyKernel myKernel = this.kernel;
                Random random = MyKernel.random;
                // getClass() throws at once if the kernel is null.
                myKernel.getClass();
                GameSettings.save(myKernel);
                if (!MyKernel.gameRunning) {
                    MyKernel.systemExit();
                }
                // Reached only if systemExit() returns or the game is still running.
                myKernel.showMessage(1, MyKernel.resources.getString(R.string.like_game));
                Handler handler = new Handler(Looper.getMainLooper());

                GameLifecycleTask gameLifecycleTask = new GameLifecycleTask(0);
                // 6000 ms, so the lifecycle task runs 6 s after the message appears.
                long j = 6000;
                handler.postDelayed(gameLifecycleTask, j);
                return;
            case 1:
                Random random2 = MyKernel.random;
                MyKernel myKernel2 = this.kernel;
                myKernel2.applySettings();
                DialogBuilder dialogBuilder = new DialogBuilder(myKernel2);
                TypedValue typedValue = new TypedValue();
                DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                // Resolves the theme's alert icon attribute to a drawable resource id, following
                // references.
                dialogParams.context.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, typedValue, true);
                dialogParams.iconId = typedValue.resourceId;
                dialogParams.title = dialogParams.context.getText(R.string.dialog_exit);
                dialogParams.message = myKernel2.getString(R.string.text_video);
                GameDialogClickListener buttonListener = new GameDialogClickListener(0);
                CharSequence string = dialogParams.context.getText(R.string.button_nope);
                dialogParams.negativeText = string;
                dialogParams.negativeListener = buttonListener;
                CharSequence string2 = dialogParams.context.getText(R.string.button_yes);
                dialogParams.positiveText = string2;
                // Action 3 has no case of its own, so "yes" takes the default path and shows the
                // popup ad.
                dialogParams.positiveListener = new ExitDialogClickListener(myKernel2, 3);
                dialogBuilder.create().show();
                return;
            case 2:
                Random random3 = MyKernel.random;
                this.kernel.applySettings();
                // The paused flag is cleared before resuming, so the game loop does not stay
                // paused.
                GameSettings.paused = false;
                MyKernel.resumeGame();
                return;
            default:
                Random random4 = MyKernel.random;
                this.kernel.showPopupAd(0, false);
                return;
        }
    }
}
