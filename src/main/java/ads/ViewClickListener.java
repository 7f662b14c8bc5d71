/*
 * Dispatches view clicks by an action id. Ids 0 and 2 open a web page from the kernel activity,
 * and 1 shows the cannot-change message. Any other id passes the native ad and the clicked view to
 * a static ad library helper. target must be a MyKernel for ids 0 to 2 and a MaxNativeAd
 * otherwise.
 */
package ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.R;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class ViewClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object target;


    public ViewClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            // ACTION_VIEW lets the system choose an app for the URI; startActivity throws
            // ActivityNotFoundException if no app can handle it.
            case 0:
                ((MyKernel) this.target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/game")));
                return;
            case 1:
                ((MyKernel) this.target).showMessage(0, MyKernel.resources.getString(R.string.cannot_change));
                return;
            case 2:
                ((MyKernel) this.target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://docs.example/games/documentation")));
                return;
            default:
                MaxNativeAdView.b((MaxNativeAd) this.target, view);
                return;
        }
    }
}
