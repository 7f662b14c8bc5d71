package ads;

import android.widget.RadioGroup;
import android.widget.TextView;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.R;

import java.util.Random;

public final class DifficultyChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public final MyKernel kernel;
    public final TextView statusView;

    public DifficultyChangeListener(MyKernel kernel2, TextView view4) {
        this.kernel = kernel2;
        this.statusView = view4;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        Random random = MyKernel.random;
        MyKernel myKernel = this.kernel;
        myKernel.getClass();
        // Easy maps to 0 and normal to 1. Any other id, including -1 when the group is cleared,
        // maps to 2.
        GameSettings.difficulty = i == R.id.radio_easy ? 0 : i == R.id.radio_norm ? 1 : 2;
        // Refreshes the record display for the newly chosen difficulty.
        myKernel.showRecord(this.statusView);
    }
}
