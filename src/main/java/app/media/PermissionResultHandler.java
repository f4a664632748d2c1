package app.media;

import x1.j_2;

public final class PermissionResultHandler implements androidx.activity.result.b_2, j_2 {
    public final int kind;
    public final ImageStatusFragment fragment;

    public PermissionResultHandler(ImageStatusFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Result of the folder picker.
    @Override
    public final void a(Object p) {
        // There is only a default case, so every kind forwards the result to onFolderPicked.
        switch (kind) {
            default:
                ImageStatusFragment.onFolderPicked(this.fragment, (androidx.activity.result.a_2) p);
                return;
        }
    }

    // Swipe-to-refresh: reloads only once access was granted.
    @Override
    public final void b() {
        ImageStatusFragment fragment = this.fragment;
        if (com.bumptech.glide.c_2.g(fragment.I(), "waIsGranted")) {
            fragment.loadStatuses();
            // The refresh indicator is cleared only after a reload. Without the grant, this method
            // leaves it unchanged.
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
