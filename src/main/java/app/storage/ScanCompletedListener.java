package app.storage;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Hears the media scan of a deleted file. */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("StatusScan", "removed " + path);
    }
}
