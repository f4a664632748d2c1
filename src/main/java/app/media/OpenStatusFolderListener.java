/*
 * Handles two click actions for ImageStatusFragment, chosen by kind: 0 opens the system folder
 * picker for a fixed package's statuses folder through the fragment's launcher, and any other kind
 * dismisses the fragment's how-to-download dialog. openStatusFolder checks that the package is
 * installed, builds an initial document URI for the statuses folder, adds URI-grant flags and
 * launches the picker, whose chosen folder reaches the launcher's callback.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import ui.ToastUtils;

import com.norvaria.wawbstatussaver.R;

import java.io.File;

public final class OpenStatusFolderListener implements View.OnClickListener {
    public final int kind;
    public final ImageStatusFragment fragment;

    public OpenStatusFolderListener(ImageStatusFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 passes a fixed package name and folder name, so only that one app's
                // statuses folder is targeted from this listener.
                openStatusFolder(fragment.requireContext(), fragment.requireActivity(), "com.whatsapp", "WhatsApp", fragment.folderPickerLauncher);
                return;
            default:
                this.fragment.howToDownloadDialog.dismiss();
                return;
        }
    }

    /**
     * Opens the folder picker at the statuses folder of the given app, or shows the "app not
     * found" toast when that app is absent.
     */
    public static void openStatusFolder(Context context, Activity activity, String packageName,
                                        String appFolder, ActivityResultLauncher<Intent> launcher) {
        PackageManager packageManager = context.getPackageManager();
        boolean whatsappInstalled = false;

        try {
            // Installation is probed by package lookup: NameNotFoundException leaves the flag
            // false, which leads to the error toast instead of a picker.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            whatsappInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (whatsappInstalled) {
            StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            File mediaStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/" + packageName + File.separator + appFolder + File.separator + "Media" + File.separator + ".Statuses");
            // Prefers the Android/media location when that directory exists. The path is
            // encoded (%2F, %20) because it is appended inside a document URI.
            String path = Uri.encode(mediaStatusDir.isDirectory() ? "Android/media/" + packageName + "/" + appFolder + "/Media/.Statuses" : appFolder + "/Media/.Statuses");
            Uri uri;
            Intent intent;
            int sdkInt = Build.VERSION.SDK_INT;
            // Point the tree picker at the statuses folder as its initial location.
            if (sdkInt >= 33) {
                intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.class);
                // The volume's initial URI names a root; swapping /root/ for /document/ and
                // appending %3A plus the encoded path makes it a document URI inside that volume,
                // so …/root/X becomes …/document/X%3A followed by the path.
                String documentUri = uri != null ? uri.toString().replace("/root/", "/document/") : null;
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(documentUri + "%3A" + path));
            } else if (sdkInt >= 29) {
                intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                String documentUri = uri != null ? uri.toString().replace("/root/", "/document/") : null;
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(documentUri + "%3A" + path));
            } else {
                // createOpenDocumentTreeIntent exists only from API 29, so older devices get a
                // plain tree intent with the primary external-storage document URI written out
                // directly.
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + path));
            }

            // Write, read, prefix and persistable URI grants, so access can be kept for the whole
            // tree.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            // Launching returns at once; the chosen tree arrives later in the callback registered
            // for this launcher, not as a return value.
            launcher.launch(intent);
        } else {
            ToastUtils.error(context, R.string.app_not_found).show();
        }
    }
}
