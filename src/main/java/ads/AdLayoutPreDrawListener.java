/*
 * Runs once, just before the game surface is first drawn. It unregisters itself, then lays the ad
 * bar along the screen edge by rotating it -90 degrees, and creates the AdManager. If the game is
 * already running, it runs SettingsTask mode 1 on the UI thread; otherwise it posts a DelayedTask
 * with mode 2 on the handler.
 */
package ads;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.R;

import android.widget.FrameLayout;

import ui.DelayedTask;

public final class AdLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MyKernel kernel;

    public AdLayoutPreDrawListener(MyKernel kernel) {
        this.kernel = kernel;
    }

    @Override
    public final boolean onPreDraw() {
        // Calling an observer that is no longer alive throws, so the draw simply goes ahead.
        if (!kernel.surfaceView.getViewTreeObserver().isAlive()) {
            return true;
        }
        // Unregistering first keeps the layout work from running again on later draws.
        kernel.surfaceView.getViewTreeObserver().removeOnPreDrawListener(this);
        // the ad bar is turned on its side along the screen edge
        LinearLayout linearLayout = kernel.findViewById(R.id.ad_layout);
        FrameLayout.LayoutParams adLayoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        // After rotation the bar's width runs vertically, so it is the screen height less button
        // 7's height and the small margin.
        adLayoutParams.width = (int) ((MyKernel.screenSize.y - kernel.buttonViews[7].getHeight()) - MyKernel.resources.getDimension(R.dimen.small_margin));
        linearLayout.setPivotX(adLayoutParams.width);
        linearLayout.setPivotY(0.0f);
        linearLayout.setRotation(-90.0f);
        linearLayout.setLayoutParams(adLayoutParams);
        kernel.adManager = new AdManager(kernel);
        if (MyKernel.gameRunning) {
            kernel.runOnUiThread(new SettingsTask(kernel, 1));
            return true;
        }
        MyKernel.handler.postDelayed(new DelayedTask(this, 2), 0L);
        return true;
    }
}
