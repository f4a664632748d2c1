package app.storage;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Hears the media scan of a saved status: kind 0 a video, 1 an image. */
public final class IndexedScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public IndexedScanListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("StatusScan", (kind == 0 ? "video " : "image ") + path + " -> " + uri);
    }
}
