package ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import brabelio.powermanga.MyKernel;
import brabelio.powermanga.R;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.Random;

/**
 * Actions 0 and 2 open a web page, 1 shows a message, and any other value forwards the click to a
 * native ad. In that case the target must be a MaxNativeAd.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object target;


    public ViewClickListener(Object o, int actionId2) {
        this.actionId = actionId2;
        this.target = o;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                Random random = MyKernel.random;
                MyKernel myKernel = (MyKernel) this.target;
                myKernel.getClass();
                // startActivity throws ActivityNotFoundException if no app can handle the VIEW
                // intent.
                myKernel.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/game")));
                return;
            case 1:
                Random random2 = MyKernel.random;
                MyKernel myKernel2 = (MyKernel) this.target;
                myKernel2.getClass();
                // Tells the player that this setting cannot be changed.
                myKernel2.showMessage(0, MyKernel.resources.getString(R.string.cannot_change));
                return;
            case 2:
                Random random3 = MyKernel.random;
                MyKernel myKernel3 = (MyKernel) this.target;
                myKernel3.getClass();
                myKernel3.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://docs.example/games/documentation")));
                return;
            default:
                MaxNativeAdView.b((MaxNativeAd) this.target, view);
                return;
        }
    }
}
