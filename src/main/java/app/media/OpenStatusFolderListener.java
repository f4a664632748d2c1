package app.media;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.view.View;

import androidx.activity.n_2;

import app.storage.StatusUtils;
import app.util.ToastUtils;

import com.norvaria.wawbstatussaver.R;

import java.io.File;

/**
 * Kind 0 opens the folder picker at the WhatsApp statuses folder. Any other kind dismisses the
 * how-to-download dialog.
 */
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
                ImageStatusFragment fragment = this.fragment;
                Context context = fragment.I();
                File file;
                file = StatusUtils.waStatusDir;
                PackageManager packageManager = context.getPackageManager();
                boolean whatsappInstalled = false;

                try {
                    // Throws NameNotFoundException when the package is absent, which leaves
                    // whatsappInstalled false.
                    packageManager.getPackageInfo("com.whatsapp", 1);
                    whatsappInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                }

                if (whatsappInstalled) {
                    StorageManager storageManager2 = (StorageManager) fragment.H().getSystemService("storage");
                    File file2 = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses");
                    // Prefers the Android/media location when that directory exists. The path is
                    // %2F-encoded because it is appended inside a document URI.
                    String path = file2.isDirectory() ? "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses" : "WhatsApp%2FMedia%2F.Statuses";
                    Uri uri;
                    Intent intent;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Point the tree picker at the statuses folder as its initial location.
                    if (sdkInt >= 33) {
                        intent = storageManager2.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                        uri = (Uri) n_2.i(intent);
                        String uri2 = uri != null ? uri.toString() : null;
                        // Turning "/root/" into "/document/" makes the volume URI a document URI,
                        // so "%3A" plus the path names a folder inside it.
                        String uri3 = uri2 != null && (uri2 = uri2.replace("/root/", "/document/")) != null ? uri2 : null;
                        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(uri3 + "%3A" + path));
                    } else if (sdkInt >= 29) {
                        // Same as the branch above, except the initial URI is read with
                        // getParcelableExtra.
                        intent = storageManager2.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                        Uri uriString1 = (Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
                        String uriString2 = uriString1 != null ? uriString1.toString() : null;
                        String updated = uriString2 != null && (uriString2 = uriString2.replace("/root/", "/document/")) != null ? uriString2 : null;
                        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(updated + "%3A" + path));
                    } else {
                        intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + path));
                    }

                    // Flags 2, 1, 128 and 64 request write, read, prefix and persistable URI
                    // grants, so access can be kept for the whole tree.
                    intent.addFlags(2);
                    intent.addFlags(1);
                    intent.addFlags(128);
                    intent.addFlags(64);
                    fragment.folderPickerLauncher.a(intent);
                } else {
                    // Without the package, only a toast is shown and no picker opens.
                    ToastUtils.c(fragment.I(), R.string.app_not_found).show();
                }
                return;
            default:
                this.fragment.howToDownloadDialog.dismiss();
                return;
        }
    }
}
