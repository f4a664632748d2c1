package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.FullScreenAd;

import nativeads.NativeAdHandle;

/**
 * The app's ads manager: f loads the interstitial into v, g loads a native ad into a card and
 * keeps it in w, show shows the interstitial once.
 */
public final class k_2 {
    public final Context context;
    public FullScreenAd v;
    public NativeAdHandle w;

    public k_2(Context context) {
        this.context = context;
    }

    public final void f() {
        FullScreenAd.load(context, ad -> v = ad);
    }

    /** The loading text gives way to the ad, the large one when large is set. */
    public final void g(Activity activity, TextView loadingText, CardView card, boolean large) {
        w = NativeAdHandle.load(activity);
        card.removeAllViews();
        card.addView(w.createView(activity, large));
        card.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.GONE);
    }

    /** Shows the loaded interstitial, which is then used up, and runs then once it is dismissed. */
    public final void show(Activity activity, Runnable then) {
        FullScreenAd ad = v;
        v = null;
        if (ad == null) {
            then.run();
        } else {
            ad.show(activity, then);
        }
    }
}
