package ads;

import android.view.View;
import android.widget.CheckBox;

import brabelio.powermanga.MyKernel;

import java.util.Random;

/**
 * Action 0 sets music, 1 sets sound, and any other value sets speech.
 */
public final class CheckBoxClickListener implements View.OnClickListener {

    public final int actionId;
    public final CheckBox checkBox;

    public CheckBoxClickListener(CheckBox checkBox, int actionId2) {
        this.actionId = actionId2;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                Random random = MyKernel.random;
                // The box toggles before onClick runs, so isChecked() already gives the new state.
                GameSettings.musicEnabled = this.checkBox.isChecked();
                return;
            case 1:
                Random random2 = MyKernel.random;
                GameSettings.soundEffect = this.checkBox.isChecked();
                return;
            default:
                Random random3 = MyKernel.random;
                GameSettings.speechEnabled = this.checkBox.isChecked();
                return;
        }
    }
}
