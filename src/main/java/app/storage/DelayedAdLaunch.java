package app.storage;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdsManager;

/**
 * Posted 2 s after launchWithAd put up the progress dialog: takes it down, shows the interstitial
 * and then starts the screen. Mode 1 when GDPR does not apply, 0 when consent allowed ads.
 */
public final class DelayedAdLaunch implements Runnable {
    public final AppCompatActivity host;
    public final Intent intent;
    public final AdsManager adLoader;
    public final int mode;

    public DelayedAdLaunch(AppCompatActivity host, Intent intent, AdsManager adLoader, int mode) {
        this.host = host;
        this.intent = intent;
        this.adLoader = adLoader;
        this.mode = mode;
    }

    @Override
    public final void run() {
        StatusUtils.dismissProgressDialog();
        adLoader.show(host, () -> StatusUtils.launchActivity(host, intent));
    }
}
