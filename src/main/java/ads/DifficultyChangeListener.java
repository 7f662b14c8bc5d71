/*
 * Stores the difficulty chosen in a radio group and refreshes the record display for that
 * difficulty.
 */
package ads;

import android.widget.RadioGroup;
import android.widget.TextView;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.R;

public final class DifficultyChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public final MyKernel kernel;
    public final TextView statusView;

    public DifficultyChangeListener(MyKernel kernel, TextView statusView) {
        this.kernel = kernel;
        this.statusView = statusView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Easy maps to 0 and normal to 1. Any other checked id, including -1 when the group is
        // cleared, maps to 2.
        GameSettings.difficulty = checkedId == R.id.radio_easy ? 0 : checkedId == R.id.radio_norm ? 1 : 2;
        kernel.showRecord(this.statusView);
    }
}
