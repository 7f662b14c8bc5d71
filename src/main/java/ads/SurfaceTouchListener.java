package ads;

import android.view.MotionEvent;
import android.view.View;

import brabelio.powermanga.MyKernel;

public final class SurfaceTouchListener implements View.OnTouchListener {
    public final int width;
    public final int height;

    public SurfaceTouchListener(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // scale the touch point to the 320x200 game screen
        int round = Math.round((motionEvent.getX() * 319.0f) / (this.width - 1));
        // For example, a height of 1080 and y = 540 give round(540 * 199 / 1079) = 100.
        int round2 = Math.round((motionEvent.getY() * 199.0f) / (this.height - 1));
        // Down (0) and move (2) send the point as pressed under code 512, and up (1) and cancel (3)
        // send it as released. Other actions send nothing.
        if (motionEvent.getAction() != 0 && motionEvent.getAction() != 2) {
            if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                MyKernel.setTouchAction(512, 0, round, round2);
            }
        } else {
            MyKernel.setRenderPaused(false);
            MyKernel.setTouchAction(512, 1, round, round2);
        }
        return true;
    }
}
