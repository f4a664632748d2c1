/*
 * Runs MainActivity end to end under Robolectric. It covers the storage-permission dialog and each
 * answer, the folder picker for both status folders, listed statuses and their video badge, pull
 * to refresh, bottom navigation between the two tabs, and a push-notification click. Device state
 * comes from Phone calls: storage, the grant, installed packages, status files and the picker's
 * answer. These must happen before the step that reads them. Where a click posts work, the main
 * looper is idled before asserting.
 */
package com.norvaria.wawbstatussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvaria.wawbstatussaver.Activity.MainActivity;
import com.onesignal.internal.c_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.media.ImageStatusFragment;
import app.media.VideoStatusFragment;
import app.storage.AppPrefs;
import app.storage.StatusUtils;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void phone() throws Exception {
        Phone.sdcard();
    }

    /**
     * Path under external storage of the com.whatsapp status folder, in the form Phone.files
     * takes.
     */
    static final String WA = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    /**
     * setup() carries the activity through create, start and resume, so any first-start dialog is
     * already showing when this returns.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * RecyclerView binds view holders only after it is measured and laid out; a 1000 by 3000 box
     * leaves room for every row here, so findViewHolderForAdapterPosition finds them.
     */
    static RecyclerView laidOut(MainActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** Pulls the list down as a user would. */
    static void pull(SwipeRefreshLayout layout) {
        // Turning the spinner on first, then calling the listener read from the private mListener
        // field, lets the final assertion prove the listener turned it off.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void firstStartAsksForStorageAndAGrantShowsTheStatusesTab() {
        // The application builds its app-open ad manager at start-up, before any activity exists.
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.appOpenAdManager);
        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's handler runs through a posted message, so the looper must idle
        // before the request is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The request carries mediaPermissions, the array PermissionDialogListener chooses at API
        // 33 and above.
        assertEquals(activity.mediaPermissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        Phone.grantStorage();
        // Results {0, 0} mean both permissions were granted, and Phone has already granted them,
        // so the activity sees a consistent state, shows the image tab, creates both status
        // directories and toasts.
        activity.onRequestPermissionsResult(1001, activity.mediaPermissions, new int[]{0, 0});
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLiveStatus) instanceof ImageStatusFragment);
        assertTrue(StatusUtils.waStatusDir.isDirectory() && StatusUtils.wbStatusDir.isDirectory());
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.lnAccessStorage1).isShown());
    }

    @Test
    public void aDenialAsksAgainAndCancelLeaves() {
        MainActivity activity = start();
        Dialog first = ShadowDialog.getLatestDialog();
        // In {0, -1} the second permission is denied, so the activity closes the first dialog and
        // opens a new one, showing a toast with an icon.
        activity.onRequestPermissionsResult(1001, activity.mediaPermissions, new int[]{0, -1});
        // Guards that a denial does not clear the app's data.
        assertFalse(shadowOf(activity.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again != first);
        assertTrue(again.isShowing());
        assertFalse(first.isShowing());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("Permission denied", toast.getText().toString());
        assertNotNull(toast.getCompoundDrawables()[0]);
        // Cancelling the second dialog finishes the activity once the looper runs.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGrantMadeOutsideTheAppShowsTheStatusesOnReturnAndTheTabsWork() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Phone.grantStorage();
        // The grant happens while the activity is stopped; cycling through restart and resume must
        // make it load the image tab without a permission result.
        controller.pause().stop().restart().start().resume();
        MainActivity activity = controller.get();
        assertTrue(activity.liveStatusFragment instanceof ImageStatusFragment);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_live_vd);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.liveStatusFragment instanceof VideoStatusFragment);
    }

    /** The main screen with the WhatsApp statuses a.jpg, b.jpg, c.mp4 and .nomedia picked and listed. */
    static MainActivity listed(File statuses) throws Exception {
        // Order matters: storage is granted and the package installed before start, the access
        // button then opens the picker, and Phone.pick answers it.
        Phone.grantStorage();
        Phone.install("com.whatsapp");
        MainActivity activity = start();
        activity.findViewById(R.id.btnAccessStorage1).performClick();
        Phone.pick(activity, statuses);
        return activity;
    }

    @Test
    public void whatsAppStatusesAreListedFromThePickedFolder() throws Exception {
        // Phone.files takes a folder, then alternating file names and contents; .nomedia gets
        // empty content.
        File statuses = Phone.files(WA, "a.jpg", "1", "b.jpg", "2", "c.mp4", "3", ".nomedia", "");
        MainActivity activity = listed(statuses);
        assertTrue(Phone.picker.getParcelableExtra("android.provider.extra.INITIAL_URI").toString()
                .endsWith("primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));
        assertTrue(AppPrefs.getFlag(activity, "waIsGranted"));
        RecyclerView list = laidOut(activity, R.id.list_img_status);
        // The folder holds four files but three are listed, because .nomedia is skipped.
        assertEquals(3, list.getAdapter().getItemCount());
        int badges = 0;
        for (int i = 0; i < 3; i++) {
            badges += list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imgIsVD).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Only c.mp4 shows the video badge, so exactly one of the three rows has it.
        assertEquals(1, badges);

        // A how-to dialog appears after the first listing. Once got_it closes it, the check after
        // the refresh shows that no new dialog replaced it.
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(howTo.isShowing());
        howTo.findViewById(R.id.got_it).performClick();
        assertFalse(howTo.isShowing());

        // d.jpg is made directly on disk; only the pull makes the list pick it up, giving 4 items.
        new File(statuses, "d.jpg").createNewFile();
        pull(activity.findViewById(R.id.refreshImgStatus));
        assertEquals(4, laidOut(activity, R.id.list_img_status).getAdapter().getItemCount());
        assertEquals(howTo, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anAbsentAppShowsAToastAndAnEmptyTreeTheEmptyView() throws Exception {
        Phone.grantStorage();
        MainActivity activity = start();
        activity.findViewById(R.id.btnAccessStorage1).performClick();
        assertEquals("App not found on this phone", ShadowToast.getTextOfLatestToast());
        // Without the package installed, the access button only toasts and starts no picker.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());

        Phone.install("com.whatsapp");
        activity.findViewById(R.id.btnAccessStorage1).performClick();
        // Phone.files(WA) with no name pairs makes an empty folder; picking it shows the empty
        // view instead of the list.
        Phone.pick(activity, Phone.files(WA));
        assertTrue(activity.findViewById(R.id.lnWaEmpty).isShown());
        assertFalse(activity.findViewById(R.id.list_img_status).isShown());
    }

    @Test
    public void theBottomNavigationOpensWhatsAppBusinessStatuses() throws Exception {
        Phone.grantStorage();
        Phone.install("com.whatsapp.w4b");
        File statuses = Phone.files("Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses", "a.jpg", "1", "b.mp4", "2");
        MainActivity activity = start();
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.nav_live_vd);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.liveStatusFragment instanceof VideoStatusFragment);
        // btnAccessStorage2 is the video tab's button, which opens the picker at the business
        // statuses folder. The initial URI holds the percent-encoded document id, so ':' becomes
        // %3A, '/' becomes %2F and the space in the folder name becomes %20.
        activity.findViewById(R.id.btnAccessStorage2).performClick();
        Phone.pick(activity, statuses);
        assertTrue(Phone.picker.getParcelableExtra("android.provider.extra.INITIAL_URI").toString()
                .endsWith("primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses"));
        // The picked tree is kept in the app's preferences under wb_tree.
        assertTrue(AppPrefs.prefs(activity).getString("wb_tree", "").endsWith("Business%2FMedia%2F.Statuses"));
        // This tab lists both files, the image and the video, giving 2 items.
        assertEquals(2, laidOut(activity, R.id.list_vd_status).getAdapter().getItemCount());

        navigation.setSelectedItemId(R.id.nav_live_img);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.liveStatusFragment instanceof ImageStatusFragment);
        // Reselecting the image tab builds a new fragment, and its folder-access prompt shows
        // again.
        assertTrue(activity.findViewById(R.id.lnAccessStorage1).isShown());
    }

    @Test
    public void aPushClickOpensTheAppAndBackLeavesIt() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        ((c_2) y7.b_2.a.a()).getNotifications().click("n1");
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The click starts MainActivity from the application with FLAG_ACTIVITY_NEW_TASK set,
        // which starting from a non-activity context requires.
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Phone.grantStorage();
        MainActivity activity = start();
        // On the main screen, system back finishes the activity instead of opening another screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
