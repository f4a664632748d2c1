package core;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenAd;

/**
 * The app-open ad: shown over the given activity when one is loaded, else loaded for the next
 * time; isShowingAd holds while it shows.
 */
public final class AppOpenAdManager {
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public FullScreenAd appOpenAd;
    public boolean isShowingAd;

    public final void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (isShowingAd) {
            return;
        }
        FullScreenAd ad = appOpenAd;
        appOpenAd = null;
        if (ad == null) {
            listener.onShowAdComplete();
            FullScreenAd.load(activity, loaded -> appOpenAd = loaded);
            return;
        }
        isShowingAd = true;
        ad.show(activity, () -> {
            isShowingAd = false;
            listener.onShowAdComplete();
            FullScreenAd.load(activity, loaded -> appOpenAd = loaded);
        });
    }
}
