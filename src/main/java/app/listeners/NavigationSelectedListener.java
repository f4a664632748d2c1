/*
 * Routes two unrelated UI events through one class, using a mode fixed at construction and an
 * untyped owner. A bottom-navigation selection treats owner as the main activity: it builds a new
 * status fragment sharing the activity's ads manager and swaps it into the live-status frame. A
 * pull-to-refresh treats owner as a saved-media fragment: it reloads that fragment's files and
 * stops its spinner. The casts on owner are unchecked, so the mode and owner passed in must match,
 * or a ClassCastException is thrown.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationBarView;
import com.norvaria.wawbstatussaver.Activity.MainActivity;
import com.norvaria.wawbstatussaver.R;

import app.media.ImageStatusFragment;
import app.media.SavedImagesFragment;
import app.media.SavedVideosFragment;
import app.media.VideoStatusFragment;

/**
 * Mode 14: the main screen's bottom navigation shows the WhatsApp or WhatsApp Business statuses.
 * Modes 16 and 17: pulling the saved images or videos list reloads it.
 */
public final class NavigationSelectedListener implements NavigationBarView.OnItemSelectedListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Only onRefresh reads the mode; a navigation selection ignores it.
     */
    public final int mode;
    public final Object owner;

    public NavigationSelectedListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) owner;
        // Any item other than nav_live_img, not only the video item, gets the video fragment.
        Fragment fragment = item.getItemId() == R.id.nav_live_img
                ? new ImageStatusFragment(activity.adsManager)
                : new VideoStatusFragment(activity.adsManager);
        // Stored before the commit, so the field names the new fragment even while the transaction
        // is still pending; a reselection also makes a fresh fragment.
        activity.liveStatusFragment = fragment;
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLiveStatus, fragment).commit();
        // Returning true lets the bar mark the tapped item as selected.
        return true;
    }

    @Override
    public final void onRefresh() {
        // Every mode other than 16 is handled as the saved-videos case.
        if (mode == 16) {
            SavedImagesFragment fragment = (SavedImagesFragment) owner;
            fragment.reloadFiles();
            // The layout does not stop its own spinner after a pull, so the spinner would keep
            // turning without this call.
            fragment.refreshLayout.setRefreshing(false);
        } else {
            SavedVideosFragment fragment = (SavedVideosFragment) owner;
            fragment.reloadFiles();
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
