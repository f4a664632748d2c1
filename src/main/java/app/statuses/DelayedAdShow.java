package app.statuses;

import app.storage.StatusUtils;

/**
 * Posted 2 s after a save from launch stage 3 (mode 17): takes the progress dialog down and shows
 * the adapter's interstitial over its activity.
 */
public final class DelayedAdShow implements Runnable {
    public final int mode;
    public final LiveStatusAdapter adapter;

    public DelayedAdShow(int mode, LiveStatusAdapter adapter) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        StatusUtils.dismissProgressDialog();
        adapter.adLoader.show(adapter.activity, () -> {
        });
    }
}
