package ads;

import android.view.MotionEvent;
import android.view.View;

import brabelio.powermanga.MyKernel;

public final class SurfaceTouchListener implements View.OnTouchListener {
    public final int width;
    public final int height;

    public SurfaceTouchListener(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // scale the touch point to the 320x200 game screen
        int x = Math.round((motionEvent.getX() * 319.0f) / (this.width - 1));
        // For example, a height of 1080 and y = 540 give round(540 * 199 / 1079) = 100.
        int y = Math.round((motionEvent.getY() * 199.0f) / (this.height - 1));
        // Down and move send the point as pressed under code 512, and up and cancel send it as
        // released. Other actions send nothing.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN && motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                MyKernel.setTouchAction(512, 0, x, y);
            }
        } else {
            MyKernel.setRenderPaused(false);
            MyKernel.setTouchAction(512, 1, x, y);
        }
        return true;
    }
}
