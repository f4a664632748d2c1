/*
 * Handles both buttons of the storage-permission dialog, choosing the action by a mode fixed at
 * construction; the button index is not read.
 */
package listeners;

import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.norvaria.wawbstatussaver.Activity.MainActivity;

/** The permission dialog's buttons: mode 0 asks for the storage permissions, 1 leaves the app. */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public PermissionDialogListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            // From API 33 on, storage access is split into per-media permissions, so the array
            // depends on the running version.
            ActivityCompat.requestPermissions(activity,
                    Build.VERSION.SDK_INT >= 33 ? activity.mediaPermissions : activity.storagePermissions, 1001);
        } else {
            activity.finish();
        }
    }
}
