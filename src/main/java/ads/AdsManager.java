package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.FullScreenAd;

import nativeads.NativeAdHandle;

/**
 * The app's ads manager: loadInterstitial loads the interstitial, loadNativeAd loads a native ad
 * into a card and keeps it, show shows the interstitial once.
 */
public final class AdsManager {
    public final Context context;
    public FullScreenAd interstitialAd;
    public NativeAdHandle nativeAd;

    public AdsManager(Context context) {
        this.context = context;
    }

    public final void loadInterstitial() {
        FullScreenAd.load(context, ad -> interstitialAd = ad);
    }

    /** The loading text gives way to the ad, the large one when large is set. */
    public final void loadNativeAd(Activity activity, TextView loadingText, CardView card, boolean large) {
        nativeAd = NativeAdHandle.load(activity);
        card.removeAllViews();
        card.addView(nativeAd.createView(activity, large));
        card.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.GONE);
    }

    /** Shows the loaded interstitial, which is then used up, and runs then once it is dismissed. */
    public final void show(Activity activity, Runnable then) {
        FullScreenAd ad = interstitialAd;
        interstitialAd = null;
        if (ad == null) {
            then.run();
        } else {
            ad.show(activity, then);
        }
    }
}
