/*
 * Bridges two ImageStatusFragment callbacks: the folder picker's ActivityResult, which every kind
 * forwards to ImageStatusFragment.onFolderPicked, and swipe-to-refresh, which reloads the
 * fragment's statuses.
 */
package app.media;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.storage.AppPrefs;

public final class PermissionResultHandler implements ActivityResultCallback<ActivityResult>,
        SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final ImageStatusFragment fragment;

    public PermissionResultHandler(ImageStatusFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Result of the folder picker.
    @Override
    public final void onActivityResult(ActivityResult p) {
        switch (kind) {
            default:
                ImageStatusFragment.onFolderPicked(this.fragment, p);
                return;
        }
    }

    // Swipe-to-refresh: reloads only once access was granted.
    @Override
    public final void onRefresh() {
        ImageStatusFragment fragment = this.fragment;
        // If the waIsGranted flag is not set, nothing is reloaded and setRefreshing(false) is not
        // called here.
        if (AppPrefs.getFlag(fragment.requireContext(), "waIsGranted")) {
            fragment.loadStatuses();
            // The spinner is cleared only after loadStatuses has returned.
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
