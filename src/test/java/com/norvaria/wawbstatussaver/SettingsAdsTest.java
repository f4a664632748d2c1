/*
 * Tests the settings screen and when ads are shown. The settings test changes the app language,
 * rates the app with a fallback from the store link to the web page, and opens the privacy options
 * form. The other tests show that at launch stage 3 a screen change waits behind the interstitial,
 * that a GDPR flag without consent hides the native ad card and starts screens at once, and that
 * the app-open ad is shown when the process returns to the foreground.
 */
package com.norvaria.wawbstatussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.LocaleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.FullScreenAd;
import com.norvaria.wawbstatussaver.Activity.MainActivity;
import com.norvaria.wawbstatussaver.Activity.settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.storage.AppPrefs;
import app.storage.StatusUtils;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class SettingsAdsTest {
    /**
     * The permissions let the main screen start with media access.
     */
    @Before
    public void phone() throws Exception {
        Phone.sdcard();
        Phone.grantStorage();
    }

    @Test
    public void settingsChangeTheLanguageRateTheAppAndOpenPrivacyOptions() {
        MainActivity main = MainScreenTest.start();
        // Stage 0 lets the settings click start the screen at once instead of waiting for an
        // interstitial.
        MyApp.sLaunchStage = 0;
        main.findViewById(R.id.settings).performClick();
        settings screen = Robolectric.buildActivity(settings.class, shadowOf(main).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.appLanguage).performClick();
        // The second entry in the language list sets the app locale to Spanish.
        shadowOf(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        assertEquals("es", screen.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags());

        screen.findViewById(R.id.rateApp).performClick();
        assertEquals("market://details?id=com.norvaria.wawbstatussaver", shadowOf(screen).getNextStartedActivity().getDataString());
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.norvaria.wawbstatussaver"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With activity checks on, starting an intent nothing resolves fails; only the web page is
        // resolvable, so the second click falls back from the market link to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.rateApp).performClick();
        assertEquals(web.getDataString(), shadowOf(screen).getNextStartedActivity().getDataString());

        screen.findViewById(R.id.privacyOptions).performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // Even the negative button leaves can_show_ads stored and true.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPrefs.prefs(screen).contains("can_show_ads"));
        assertTrue(AppPrefs.getFlag(screen, "can_show_ads"));
    }

    @Test
    public void fromStageThreeAScreenChangeWaitsForTheInterstitial() {
        MainActivity main = MainScreenTest.start();
        // A plain start leaves stage 3, so the downloads click first shows the progress dialog and
        // starts nothing until two idle seconds let the interstitial show; then the screen starts,
        // the stage becomes 4 and the main screen finishes.
        assertEquals(3, MyApp.sLaunchStage);
        main.findViewById(R.id.imgGoDonwloads).performClick();
        assertTrue(StatusUtils.progressDialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(StatusUtils.progressDialog.isShowing());
        assertNull(main.adsManager.interstitialAd);
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertEquals(4, MyApp.sLaunchStage);
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutConsentTheAdCardsStayHiddenAndScreensStartAtOnce() throws Exception {
        assertTrue(MainScreenTest.start().findViewById(R.id.nativeAd_main_wa).isShown());
        // The first start, with no GDPR flag, shows the native ad card; once the flag is 1 without
        // consent, the card stays hidden, no interstitial loads and settings opens without delay.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("IABTCF_gdprApplies", 1).apply();
        MainActivity main = MainScreenTest.start();
        assertFalse(main.findViewById(R.id.nativeAd_main_wa).isShown());
        assertNull(main.adsManager.interstitialAd);
        main.findViewById(R.id.settings).performClick();
        assertEquals(settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAppOpenAdShowsWhenTheAppComesBack() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // The process owner reports a stop only after a delay, so after pause and stop the test
        // idles one second before coming back, at which point the preloaded app-open ad shows.
        Phone.processLifecycle();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FullScreenAd ad = app.appOpenAdManager.appOpenAd;
        assertNotNull(ad);
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.restart().resume();
        assertTrue(ad.shown);
        assertFalse(app.appOpenAdManager.isShowingAd);
        assertEquals(controller.get(), app.currentActivity);

        // While an ad is marked as showing, a newly started activity does not replace
        // currentActivity.
        app.appOpenAdManager.isShowingAd = true;
        app.onActivityStarted(Robolectric.buildActivity(MainActivity.class).get());
        assertEquals(controller.get(), app.currentActivity);
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the process is stopped again for the next test
    }
}
