package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads SDK's start-up (no network): it is ready at once and says so. */
public final class MobileAds {
    public interface InitListener {
        void onInitialized();
    }

    public static void a(Context context, InitListener listener) {
        listener.onInitialized();
    }
}
