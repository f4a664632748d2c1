package app.media;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.storage.AppPrefs;

/**
 * Every mode routes onActivityResult to onFolderPicked, since the switch has only a default
 * branch. onRefresh ignores mode too.
 */
public final class StatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener,
        ActivityResultCallback<ActivityResult> {
    public final int mode;
    public final VideoStatusFragment owner;

    public StatusRefreshListener(VideoStatusFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(ActivityResult o) {
        switch (mode) {
            default:
                VideoStatusFragment.onFolderPicked(
                        owner, o);
                break;
        }
    }

    @Override
    public final void onRefresh() {
        if (AppPrefs.getFlag(owner.requireContext(), "wbIsGranted")) {
            // Permission already granted
            // Load the recycleview with Files
            
            owner.loadStatuses();
            // Without "wbIsGranted", neither the reload nor setRefreshing(false) runs.
            owner.refreshLayout.setRefreshing(false);
        }
    }
}
