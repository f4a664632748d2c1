package listeners;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/** Hears the ads start-up; nothing waits for it (mode 2: the saved-statuses screen). */
public final class AdsInitListener implements MobileAds.InitListener {
    public final int mode;

    public AdsInitListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onInitialized() {
        Log.i("Ads", "ads ready");
    }
}
