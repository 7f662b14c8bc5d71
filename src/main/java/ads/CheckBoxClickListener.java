/*
 * Copies a checkbox's checked state into one of the static audio flags in GameSettings on every
 * click.
 */
package ads;

import android.view.View;
import android.widget.CheckBox;

/**
 * Action 0 sets music, 1 sets sound, and any other value sets speech.
 */
public final class CheckBoxClickListener implements View.OnClickListener {

    public final int actionId;
    public final CheckBox checkBox;

    public CheckBoxClickListener(CheckBox checkBox, int actionId) {
        this.actionId = actionId;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // The box has already toggled when onClick runs, so the stored flag matches the
                // state the user now sees.
                GameSettings.musicEnabled = this.checkBox.isChecked();
                return;
            case 1:
                GameSettings.soundEffect = this.checkBox.isChecked();
                return;
            default:
                GameSettings.speechEnabled = this.checkBox.isChecked();
                return;
        }
    }
}
