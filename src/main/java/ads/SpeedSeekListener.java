/*
 * Applies the speed seek bar to the game. Each progress value is stored as the game speed, passed
 * to the kernel and shown in the label; the start and stop of a drag do nothing.
 */
package ads;

import android.widget.SeekBar;
import android.widget.TextView;

import brabelio.powermanga.MyKernel;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView speedLabel;

    public SpeedSeekListener(TextView speedLabel) {
        this.speedLabel = speedLabel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser flag is not checked, so changes made in code are applied the same way as
        // changes made by the user.
        GameSettings.gameSpeed = progress;
        MyKernel.setGamingSpeed(progress);
        speedLabel.setText(String.valueOf(GameSettings.gameSpeed));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
