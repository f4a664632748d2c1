/*
 * Tests the saved-statuses screen, reached the way a user gets there, by the main screen's
 * downloads button. Setup fills both save folders with files of chosen sizes, then builds the
 * screen from the intent the main screen started. list() switches the pager and lays out that
 * page's list so its rows are bound, and row() and text() read those rows by file name. The tests
 * check the image and video tabs with their ad row, recreation, the options sheet's share, repost
 * and delete, and the way back.
 */
package com.norvaria.wawbstatussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvaria.wawbstatussaver.Activity.MainActivity;
import com.norvaria.wawbstatussaver.Activity.savedStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import app.statuses.StatusAdapter;
import app.storage.StatusUtils;
import host.Phone;
import model.StatusItem;

@RunWith(RobolectricTestRunner.class)
public class SavedScreenTest {
    /**
     * Kept so a test can recreate the activity; after a recreate, screen must be taken again from
     * the controller.
     */
    ActivityController<savedStatus> controller;
    savedStatus screen;

    /**
     * Only the length matters, because the rows show sizes: setLength creates or resizes the file
     * to exactly size bytes without writing any content.
     */
    static void file(File dir, String name, long size) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(new File(dir, name), "rw")) {
            file.setLength(size);
        }
    }

    @Before
    public void openFromTheMainScreen() throws Exception {
        Phone.sdcard();
        Phone.saveFolders();
        // The images tab later lists a.jpg, b.png, c.gif and d.jpg; the videos tab lists e.mp4 and
        // f.mp4; notes.txt appears on neither tab.
        file(StatusUtils.waStatusDir, "a.jpg", 1024);
        file(StatusUtils.waStatusDir, "b.png", 2048);
        file(StatusUtils.waStatusDir, "e.mp4", 3_000_000);
        file(StatusUtils.wbStatusDir, "c.gif", 5000);
        file(StatusUtils.wbStatusDir, "d.jpg", 5000);
        file(StatusUtils.wbStatusDir, "f.mp4", 5000);
        file(StatusUtils.wbStatusDir, "notes.txt", 5);
        Phone.grantStorage();
        MainActivity main = MainScreenTest.start();
        // Stage 0 keeps the click from waiting for an interstitial, as stage 3 does in
        // SettingsAdsTest, so the main screen starts the next screen and finishes at once.
        MyApp.sLaunchStage = 0;
        main.findViewById(R.id.imgGoDonwloads).performClick();
        assertTrue(main.isFinishing());
        controller = Robolectric.buildActivity(savedStatus.class, shadowOf(main).getNextStartedActivity()).setup();
        screen = controller.get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Switching without smooth scroll and idling lets the pager create the page; the measure and a
     * 1000 by 5000 layout then bind a holder for every row, without which
     * findViewHolderForAdapterPosition returns null.
     */
    RecyclerView list(int page) {
        ((ViewPager2) screen.findViewById(R.id.pager_saved_status)).setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(page == 0 ? R.id.list_saved_img_status : R.id.list_saved_vd_status);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /**
     * Ad rows have no fileName view, so the null check skips them while the scan goes on.
     */
    static View row(RecyclerView list, String name) {
        StatusAdapter adapter = (StatusAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView text = row.findViewById(R.id.fileName);
            if (text != null && text.getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabsListTheSavedImagesAndVideosWithAnAdRowAfterThree() throws Exception {
        TabLayout tabs = screen.findViewById(R.id.tabLayout_saved_status);
        assertEquals("Images", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());

        RecyclerView images = list(0);
        // Five is the four image files plus one ad row, placed at position 3, right after the
        // first three statuses.
        assertEquals(5, images.getAdapter().getItemCount());
        View ad = images.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(ad.findViewById(R.id.nativeAd_adpater).isShown());
        // The labels follow the byte counts: 1024 bytes shows nothing, 2048 shows 2KB, and
        // 3,000,000 (about 2.86 in 1024-squared units) shows 2MB, so the fraction is dropped.
        assertEquals("", text(row(images, "a.jpg"), R.id.fileSize));
        assertEquals("Size: 2KB", text(row(images, "b.png"), R.id.fileSize));
        assertFalse(text(row(images, "d.jpg"), R.id.dateDownload).isEmpty());
        // imgVd marks video rows: it is hidden on the gif row and shown on e.mp4.
        assertFalse(row(images, "c.gif").findViewById(R.id.imgVd).isShown());

        RecyclerView videos = list(1);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("Size: 2MB", text(row(videos, "e.mp4"), R.id.fileSize));
        assertTrue(row(videos, "e.mp4").findViewById(R.id.imgVd).isShown());

        file(StatusUtils.wbStatusDir, "g.mp4", 10);
        MainScreenTest.pull(screen.findViewById(R.id.refreshSavedVdStatus));
        // Three videos now, e.mp4, f.mp4 and g.mp4, reach the ad slot after three, so the count is
        // four.
        assertEquals(4, list(1).getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedScreenListsBothPagesAgain() {
        // Opening the video page first makes it the current page when the activity is recreated;
        // both pages must still fill.
        list(1);
        screen = controller.recreate().get();
        assertEquals(5, list(0).getAdapter().getItemCount());
        assertEquals(2, list(1).getAdapter().getItemCount());
    }

    @Test
    public void theOptionsSheetSharesRepostsAndDeletes() {
        RecyclerView images = list(0);
        row(images, "b.png").findViewById(R.id.moreOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_file).performClick();
        // Share wraps the send intent in a chooser; the stream is a content Uri under the app's
        // own provider authority, not a file path.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", share.getType());
        assertEquals("com.norvaria.wawbstatussaver.provider",
                ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        RecyclerView videos = list(1);
        row(videos, "e.mp4").findViewById(R.id.moreOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_file).performClick();
        assertEquals("*/*", shadowOf(screen).getNextStartedActivity().getType());
        row(videos, "e.mp4").findViewById(R.id.moreOptions).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Repost targets the com.whatsapp package with the video type and closes the sheet.
        sheet.findViewById(R.id.repost_file).performClick();
        Intent repost = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals("video/*", repost.getType());
        assertFalse(sheet.isShowing());

        row(videos, "f.mp4").findViewById(R.id.moreOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_file).performClick();
        assertFalse(new File(StatusUtils.wbStatusDir, "f.mp4").exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Deleting f.mp4 removes it from wbStatusDir and drops it from the list, leaving only
        // e.mp4.
        assertEquals(1, videos.getAdapter().getItemCount());

        row(videos, "e.mp4").findViewById(R.id.moreOptions).performClick();
        // The file is removed behind the open sheet's back, so its delete fails and shows the
        // failure toast instead.
        new File(StatusUtils.waStatusDir, "e.mp4").delete();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_file).performClick();
        assertEquals("Could not delete the file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBackButtonAndSystemBackReturnToTheMainScreen() {
        screen.findViewById(R.id.goBackSavedStatus).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Clearing the finishing flag means the second check proves that system back finishes the
        // screen on its own.
        shadowOf(screen).resetIsFinishing();
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
