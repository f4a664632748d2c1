/*
 * Tests saving a status from the main screen: a row's download button copies the file into a save
 * folder, shows a toast, and keeps a progress dialog up until the loaded interstitial has been
 * shown and cleared. A save listener driven directly shows that the adapter's flag picks the
 * folder and that a missing source only toasts a failure. Further tests cover the consent gate on
 * download and opening a tapped status in the viewer. The before-method gives each test an empty
 * external storage holding both save folders.
 */
package com.norvaria.wawbstatussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvaria.wawbstatussaver.Activity.MainActivity;
import com.norvaria.wawbstatussaver.Activity.viewFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.AdHelper;
import app.statuses.LiveStatusAdapter;
import app.statuses.SaveClickListener;
import app.storage.AppPrefs;
import app.storage.StatusUtils;
import host.Phone;
import model.StatusItem;

@RunWith(RobolectricTestRunner.class)
public class SaveStatusTest {
    /**
     * Both steps run before every test so files saved by one test never reach the next; the save
     * folders are constants, so they must be remade inside the freshly wiped storage.
     */
    @Before
    public void phone() throws Exception {
        Phone.sdcard();
        Phone.saveFolders();
    }

    /**
     * Lays the image list out so view holders are bound, finds the adapter position whose
     * StatusItem has the given name, and returns that row; the AssertionError carries the name so
     * a failing test says which status was missing.
     */
    static View row(MainActivity activity, String name) {
        RecyclerView list = MainScreenTest.laidOut(activity, R.id.list_img_status);
        List items = ((LiveStatusAdapter) list.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (((StatusItem) items.get(i)).name.equals(name)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void downloadSavesTheStatusBehindTheInterstitial() throws Exception {
        // Each name is followed by its content, so a.jpg holds the bytes of "pixels", which the
        // saved copy is later compared against.
        MainActivity activity = MainScreenTest.listed(Phone.files(MainScreenTest.WA, "a.jpg", "pixels", "c.mp4", "frames"));
        // The interstitial must already be loaded here, so the null check at the end shows that
        // the download consumed it.
        assertNotNull(activity.adsManager.interstitialAd);
        row(activity, "a.jpg").findViewById(R.id.btnDownloadStatus).performClick();

        // The copy is a single file whose name keeps the folder segment with its slash
        // percent-encoded as %2F, so it sits directly in the save folder.
        File saved = new File(StatusUtils.waStatusDir, "Statuses%2Fa.jpg");
        assertEquals("pixels", new String(Files.readAllBytes(saved.toPath())));
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
        assertTrue(StatusUtils.progressDialog.isShowing());
        // The dialog stays up while the interstitial is pending; idling two seconds lets the
        // delayed show run, which closes the dialog and clears the ad.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(StatusUtils.progressDialog.isShowing());
        assertNull(activity.adsManager.interstitialAd);
    }

    @Test
    public void theTabPicksTheFolderAndAnUnreadableStatusFails() throws Exception {
        MainActivity activity = MainScreenTest.listed(Phone.files(MainScreenTest.WA, "a.jpg", "pixels"));
        // With stage 1 and no interstitial loaded, the first save goes through at once; afterwards
        // an interstitial is loaded again, and the second click moves the stage to 2 without
        // leaving a progress dialog showing.
        MyApp.sLaunchStage = 1;
        activity.adsManager.interstitialAd = null;
        StatusItem status = (StatusItem) ((LiveStatusAdapter) ((RecyclerView) activity.findViewById(R.id.list_img_status)).getAdapter()).items.get(0);
        // Built with false, this adapter saves into wbStatusDir, as the next assertion shows,
        // while the main screen's adapter saved into waStatusDir.
        LiveStatusAdapter business = new LiveStatusAdapter(activity, activity, new ArrayList(), false, activity.adsManager, new AdHelper(activity));
        new SaveClickListener(business, status, 0).onClick(null);
        assertTrue(new File(StatusUtils.wbStatusDir, "Statuses%2Fa.jpg").exists());
        assertNotNull(activity.adsManager.interstitialAd);
        new SaveClickListener(business, status, 0).onClick(null);
        assertEquals(2, MyApp.sLaunchStage);
        assertFalse(StatusUtils.progressDialog != null && StatusUtils.progressDialog.isShowing());

        // The path points at a file that was never written, so the copy fails: the toast reports
        // it and no empty file is left behind.
        String gone = status.path.replace("a.jpg", "gone.jpg");
        new SaveClickListener(business, new StatusItem(gone, "gone.jpg"), 0).onClick(null);
        assertEquals("Failed to save", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(StatusUtils.wbStatusDir, "Statuses%2Fgone.jpg").exists());
    }

    @Test
    public void withoutConsentDownloadOpensTheConsentForm() throws Exception {
        MainActivity activity = MainScreenTest.listed(Phone.files(MainScreenTest.WA, "a.jpg", "pixels"));
        // A GDPR-applies value of 1 with no consent stored blocks the download, so nothing is
        // saved and a consent form opens; accepting it and idling stores can_show_ads as true.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("IABTCF_gdprApplies", 1).apply();
        row(activity, "a.jpg").findViewById(R.id.btnDownloadStatus).performClick();
        assertEquals(0, StatusUtils.waStatusDir.list().length);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPrefs.getFlag(activity, "can_show_ads"));
    }

    @Test
    public void tappingAStatusOpensItInTheViewer() throws Exception {
        MainActivity activity = MainScreenTest.listed(Phone.files(MainScreenTest.WA, "a.jpg", "pixels", "c.mp4", "frames"));
        row(activity, "a.jpg").findViewById(R.id.imgStatus).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/*", image.getType());
        viewFile viewer = Robolectric.buildActivity(viewFile.class, image).setup().get();
        assertTrue(viewer.findViewById(R.id.viewImage).isShown());

        row(activity, "c.mp4").findViewById(R.id.imgStatus).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertTrue(video.getStringExtra("path").endsWith("c.mp4"));
        viewer = Robolectric.buildActivity(viewFile.class, video).setup().get();
        assertTrue(viewer.findViewById(R.id.viewVideo).isShown());
        assertFalse(viewer.findViewById(R.id.viewImage).isShown());
    }
}
