package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ads SDK's full-screen ads, interstitial and app-open (no network): every load
 * succeeds at once with a placeholder; showing reports it shown, then dismissed.
 */
public final class FullScreenAd {
    public interface LoadCallback {
        void onLoaded(FullScreenAd ad);
    }

    public boolean shown;

    public static void load(Context context, LoadCallback callback) {
        callback.onLoaded(new FullScreenAd());
    }

    public final void show(Activity activity, Runnable onDismissed) {
        shown = true;
        Log.i("Ads", "placeholder ad shown over " + activity);
        onDismissed.run();
    }
}
