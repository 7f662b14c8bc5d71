/*
 * Runs one of two jobs chosen by mode. Mode 0 plays the looping music for a level through the
 * shared MediaPlayer, but only when music is enabled. Any other mode shows the exit confirmation
 * dialog, naming the level being played. The level field holds either the music track number or
 * the level number, depending on the mode.
 */
package ads;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.TypedValue;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.R;

import dialog.DialogParams;

import ui.DialogBuilder;

import java.io.IOException;

public final class MusicOrExitTask implements Runnable {
    public final MyKernel kernel;
    public final int mode;
    public final int level;

    public MusicOrExitTask(MyKernel kernel, int level, int mode) {
        this.mode = mode;
        this.kernel = kernel;
        this.level = level;
    }

    @Override
    public final void run() {
        int i = level;
        Context context = kernel;
        switch (mode) {
            case 0:
                if (GameSettings.musicEnabled) {
                    // The player is restarted only when the track changes or nothing is playing.
                    // For example, level 1 while musicState is 1 and the player is playing does
                    // nothing.
                    if (i != MyKernel.musicState || MyKernel.mediaPlayer == null || !MyKernel.mediaPlayer.isPlaying()) {
                        MediaPlayer mediaPlayer = MyKernel.mediaPlayer;
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            MyKernel.mediaPlayer.stop();
                        }
                        // The state reads -1 while the player is being reset and loaded.
                        MyKernel.musicState = -1;
                        if (MyKernel.mediaPlayer == null) {
                            MyKernel.mediaPlayer = new MediaPlayer();
                        }
                        // Reset returns a reused player to its idle state, so a new data source
                        // can be set.
                        MyKernel.mediaPlayer.reset();
                        try {
                            // Level 0 maps to menu.ogg, level 1 to game.ogg, and any other value,
                            // including a negative one, to done.ogg.
                            String str = "done.ogg";
                            if (i == 0) {
                                str = "menu.ogg";
                            } else if (i == 1) {
                                str = "game.ogg";
                            }
                            AssetFileDescriptor openFd = context.getAssets().openFd(str);
                            MyKernel.mediaPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                            // The descriptor is closed once the player has its offset and length.
                            openFd.close();
                            MyKernel.mediaPlayer.prepare();
                        } catch (IOException unused) {
                            Log.e("LogTag", "not available for playing, check");
                        }
                        // The track loops, so it keeps playing until the next change stops it.
                        MyKernel.mediaPlayer.setLooping(true);
                        MyKernel.musicState = i;
                        MyKernel.mediaPlayer.start();
                    }
                }
                return;
            default:
                DialogBuilder dialogBuilder = new DialogBuilder(context);
                TypedValue typedValue = new TypedValue();
                DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                // The theme's alert icon attribute is resolved with references followed, so
                // resourceId names the final icon.
                dialogParams.context.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, typedValue, true);
                dialogParams.iconId = typedValue.resourceId;
                dialogParams.title = dialogParams.context.getText(R.string.dialog_exit);
                // Example: the abort text, a blank line, then the playing-level label, a space and
                // the level, such as 3.
                dialogParams.message = context.getString(R.string.abort_game) + "\n\n" + context.getString(R.string.playing_level) + " " + i;
                // The neutral "nope" button resumes the game through mode 1, and the positive
                // "yes" button aborts it through mode 2.
                GameDialogClickListener gameDialogClickListener = new GameDialogClickListener(1);
                dialogParams.neutralText = dialogParams.context.getText(R.string.button_nope);
                dialogParams.neutralListener = gameDialogClickListener;
                GameDialogClickListener gameDialogClickListener2 = new GameDialogClickListener(2);
                dialogParams.positiveText = dialogParams.context.getText(R.string.button_yes);
                dialogParams.positiveListener = gameDialogClickListener2;
                dialogBuilder.create().show();
        }
    }
}
