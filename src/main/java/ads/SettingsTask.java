/*
 * Runs one of two UI-thread jobs chosen by mode. Mode 0 pauses the game and opens the settings
 * dialog, hiding the banner while the dialog is up. Any other mode attaches the touch listeners to
 * the surface and buttons, hands over the screen bitmap, and marks the game running. What the
 * dialog allows depends on whether the game is over: only a running game offers the watch-ad
 * button and locks the difficulty choice.
 */
package ads;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.MySurface;
import brabelio.powermanga.R;

import dialog.DialogParams;
import dialog.SimpleAlertDialog;

import ui.DialogBuilder;

import java.util.Objects;

public final class SettingsTask implements Runnable {
    public final MyKernel kernel;
    public final int mode;

    public SettingsTask(MyKernel kernel, int mode) {
        this.mode = mode;
        this.kernel = kernel;
    }

    @Override
    public final void run() {
        MyKernel kernel = this.kernel;
        switch (mode) {
            case 0: {
                MyKernel.pauseGame();
                // The settings-opened flag is set before the dialog exists.
                GameSettings.settingsOpened = true;
                // This one check decides both whether the watch-ad button exists and whether the
                // difficulty can be changed.
                boolean gameOver = MyKernel.IsGameOver();
                DialogBuilder builder = new DialogBuilder(kernel, R.style.SettingsDialog);
                View view = kernel.getLayoutInflater().inflate(R.layout.settings_app, null);
                DialogParams params = (DialogParams) builder.params;
                params.view = view;
                // ExitDialogClickListener mode 0 ends the game, mode 1 watches an ad and mode 2
                // continues.
                ExitDialogClickListener endListener = new ExitDialogClickListener(kernel, 0);
                params.neutralText = params.context.getText(R.string.end_game);
                params.neutralListener = endListener;
                if (!gameOver) {
                    ExitDialogClickListener adListener = new ExitDialogClickListener(kernel, 1);
                    params.negativeText = params.context.getText(R.string.watch_ad);
                    params.negativeListener = adListener;
                }
                ExitDialogClickListener continueListener = new ExitDialogClickListener(kernel, 2);
                params.positiveText = params.context.getText(R.string.continue_game);
                params.positiveListener = continueListener;
                SimpleAlertDialog dialog = builder.create();
                // The dialog cannot be cancelled by the back key or by a touch outside, so only
                // its buttons close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                AdManager adManager = kernel.adManager;
                if (adManager != null) {
                    // The banner is hidden while the dialog shows; a MenuDismissListener is
                    // attached for when it is dismissed.
                    adManager.setBannerVisible(kernel, false);
                }
                dialog.setOnDismissListener(new MenuDismissListener(kernel));
                dialog.show();
                if (!gameOver) {
                    // blue
                    dialog.controller.negativeButton.setTextColor(-16776961);
                }
                String string = kernel.getString(R.string.app_name);
                try {
                    // The title becomes the app name, a space, then the installed versionName.
                    string = string + " " + kernel.getPackageManager().getPackageInfo(kernel.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // the title is shown without a version
                }
                TextView titleView = (TextView) dialog.findViewById(R.id.game_settings);
                Objects.requireNonNull(titleView);
                titleView.setText(string);
                TextView recordView = (TextView) dialog.findViewById(R.id.value_record);
                // The record view is passed on to the kernel, which shows the record in it.
                kernel.showRecord(recordView);
                RadioGroup group = (RadioGroup) dialog.findViewById(R.id.radio_group);
                if (group != null) {
                    int difficulty = GameSettings.difficulty;
                    // Difficulty 0 selects easy and 1 selects normal; any other value, such as 2
                    // or 5, selects hard.
                    group.check(difficulty == 0 ? R.id.radio_easy : difficulty == 1 ? R.id.radio_norm : R.id.radio_hard);
                    // The listener is given the record view along with the kernel.
                    group.setOnCheckedChangeListener(new DifficultyChangeListener(kernel, recordView));
                    // While a game runs, the radio buttons are not clickable, and a click on the
                    // group itself goes to ViewClickListener mode 1.
                    if (!gameOver) {
                        group.setOnClickListener(new ViewClickListener(kernel, 1));
                    }
                    // the difficulty can only be changed once the game is over
                    for (int i = 0; i < group.getChildCount(); i++) {
                        RadioButton button = (RadioButton) group.getChildAt(i);
                        if (!gameOver) {
                            // gray
                            button.setTextColor(-5592406);
                        }
                        // Clickability follows gameOver, so it is turned back on once the game has
                        // ended.
                        button.setClickable(gameOver);
                    }
                }
                CheckBox soundBox = (CheckBox) dialog.findViewById(R.id.check_sound);
                Objects.requireNonNull(soundBox);
                soundBox.setChecked(GameSettings.soundEffect);
                // CheckBoxClickListener mode 1 is used for sound, 0 for music and 2 for speech.
                soundBox.setOnClickListener(new CheckBoxClickListener(soundBox, 1));
                CheckBox musicBox = (CheckBox) dialog.findViewById(R.id.check_music);
                Objects.requireNonNull(musicBox);
                musicBox.setChecked(GameSettings.musicEnabled);
                musicBox.setOnClickListener(new CheckBoxClickListener(musicBox, 0));
                CheckBox speechBox = (CheckBox) dialog.findViewById(R.id.check_speech);
                Objects.requireNonNull(speechBox);
                speechBox.setChecked(GameSettings.speechEnabled);
                speechBox.setOnClickListener(new CheckBoxClickListener(speechBox, 2));
                TextView speedView = (TextView) dialog.findViewById(R.id.speed_value);
                SeekBar speedBar = (SeekBar) dialog.findViewById(R.id.seek_speed);
                Objects.requireNonNull(speedView);
                speedView.setText(String.valueOf(GameSettings.gameSpeed));
                Objects.requireNonNull(speedBar);
                // The progress is set before the listener is attached, so this call does not reach
                // SpeedSeekListener.
                speedBar.setProgress(GameSettings.gameSpeed);
                speedBar.setOnSeekBarChangeListener(new SpeedSeekListener(speedView));
                TextView controlsView = (TextView) dialog.findViewById(R.id.game_controls);
                Objects.requireNonNull(controlsView);
                // ViewClickListener mode 2 handles the controls text and mode 0 handles the
                // privacy policy.
                controlsView.setOnClickListener(new ViewClickListener(kernel, 2));
                TextView privacyView = (TextView) dialog.findViewById(R.id.privacy_policy);
                Objects.requireNonNull(privacyView);
                privacyView.setOnClickListener(new ViewClickListener(kernel, 0));
                return;
            }
            default: {
                // The touch listeners are attached before the bitmap is handed over and the game
                // is marked running.
                // Both sizes are clamped to at least 2, so SurfaceTouchListener divides by at
                // least 1 when scaling.
                int width = Math.max(2, kernel.surfaceView.getWidth());
                int height = Math.max(2, kernel.surfaceView.getHeight());
                // Java applies the unary minus before dividing by 4. For example, an arrow_text of
                // 40 px gives -40 / 4 = -10, and 41 px also gives -10 because integer division
                // truncates toward zero.
                int top = -Math.round(kernel.getResources().getDimension(R.dimen.arrow_text)) / 4;
                for (int i = 0; i < kernel.buttonViews.length; i++) {
                    TextView[] buttons = kernel.buttonViews;
                    // the first four buttons get their text moved up
                    if (i < 4) {
                        TextView view = buttons[i];
                        view.setPadding(view.getPaddingLeft(), top, buttons[i].getPaddingRight(), 0);
                    }
                    // buttonMasks needs at least as many entries as buttonViews.
                    int code = MyKernel.buttonMasks[i];
                    buttons[i].setOnTouchListener(new ButtonTouchListener(kernel, code));
                    // This is true only on the first pass, so the surface listener is attached
                    // once.
                    if (i <= 0) {
                        kernel.surfaceView.setOnTouchListener(new SurfaceTouchListener(width, height));
                    }
                }
                MyKernel.setBitmap(MySurface.screenBitmap);
                MyKernel.setRenderPaused(false);
                MyKernel.setGameRunning(true);
                return;
            }
        }
    }
}
