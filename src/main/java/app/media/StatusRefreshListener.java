package app.media;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;

import com.bumptech.glide.c_2;

import refresh.RefreshCallback;

/**
 * Every mode routes a() to onFolderPicked, since the switch has only a default branch. onRefresh
 * ignores mode too.
 */
public final class StatusRefreshListener implements RefreshCallback, b_2 {
    public final int mode;
    public final VideoStatusFragment owner;

    public StatusRefreshListener(VideoStatusFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void a(Object o) {
        switch (mode) {
            default:
                VideoStatusFragment.onFolderPicked(
                        owner, (a_2) o);
                break;
        }
    }

    @Override
    public final void onRefresh() {
        if (c_2.g(owner.I(), "wbIsGranted")) {
            // Permission already granted
            // Load the recycleview with Files
            
            owner.loadStatuses();
            // Without "wbIsGranted", neither the reload nor setRefreshing(false) runs.
            owner.refreshLayout.setRefreshing(false);
        }
    }
}
