/*
 * Static helpers for screens that work with saved statuses: storage permission checks by SDK
 * level, listing the children of a stored document tree, one shared progress dialog, activity
 * launches with an optional delayed ad path, app language, and opening a store page or file
 * viewer. The static progressDialog is the state they share: showProgressDialog replaces it,
 * dismissProgressDialog closes it, and launchWithAd shows it before posting a DelayedAdLaunch two
 * seconds later. launchActivity bumps MyApp.sLaunchStage on each launch, and launchWithAd reads
 * that counter to decide whether the ad path applies.
 */
package app.storage;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocaleManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvaria.wawbstatussaver.Activity.settings;
import com.norvaria.wawbstatussaver.Activity.viewFile;
import com.norvaria.wawbstatussaver.MyApp;
import com.norvaria.wawbstatussaver.R;

import ads.AdsManager;
import base.LocaleDelegate;
import base.LocaleLists;
import base.TreeDocument;
import compat.ContextHelper;
import consent.ConsentConfig;
import consent.ConsentPrefs;
import consent.ConsentProvider;
import document.DocumentQueries;
import locale.LocaleTags;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StatusUtils {

    /**
     * At most one dialog is tracked at a time, because showProgressDialog dismisses and replaces
     * any earlier one.
     */
    public static Dialog progressDialog;

    /**
     * Fixed folders under the external storage's Download directory, resolved once when the class
     * loads.
     */
    public static final File waStatusDir = new File(Environment.getExternalStorageDirectory() + "/Download/WA WB Saver/WA Status");
    public static final File wbStatusDir = new File(Environment.getExternalStorageDirectory() + "/Download/WA WB Saver/WB Status");


    /**
     * Returns true only when both permissions of the pair for the running SDK are granted: media
     * images and video on API 33 and up, external storage write and read below that.
     */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int image = ContextHelper.checkPermission(context, "android.permission.READ_MEDIA_IMAGES");
            int video = ContextHelper.checkPermission(context, "android.permission.READ_MEDIA_VIDEO");
            return image == android.content.pm.PackageManager.PERMISSION_GRANTED
                    && video == android.content.pm.PackageManager.PERMISSION_GRANTED;
        } else {
            int write = ContextHelper.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            int read = ContextHelper.checkPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
            return write == android.content.pm.PackageManager.PERMISSION_GRANTED
                    && read == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * The pattern is anchored with $, so only a trailing extension matches and the dot is kept:
     * "clip.mp4" gives ".mp4", while "clip.mp4?x=1" and the upper-case "CLIP.MP4" both give "".
     */
    public static String extractVideoExtension(String url) {
        String patternMp4 = "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)";

        Pattern pattern = Pattern.compile(patternMp4);
        Matcher matcher = pattern.matcher(url);

        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    /**
     * Does nothing when no dialog was ever created or when the stored one is already hidden.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void openPlayStore(settings activity) {
        String packageName = activity.getPackageName();
        try {
            // Tries the market: scheme first and falls back to the web URL only when no activity
            // handles it; the fallback call is not wrapped, so its ActivityNotFoundException
            // propagates.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }


    }

    /**
     * Reads the stored tree URI, then returns null unless the root exists, is a directory and is
     * both readable and writable; otherwise it returns one TreeDocument per child, each with the
     * root as parent.
     */
    public static TreeDocument[] listStatusFiles(Context context, boolean isWa) {

        String status_dir;
        if (isWa)
            status_dir = AppPrefs.prefs(context).getString("wa_tree", "");
        else
            status_dir = AppPrefs.prefs(context).getString("wb_tree", "");


        Context appContext = context.getApplicationContext();
        Uri treeUri = Uri.parse(status_dir);
        // Turns the tree URI into the URI of the tree's root document so it can be queried
        // directly.
        TreeDocument tree = new TreeDocument((TreeDocument) null, appContext,
                DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
        Context docContext = (Context) tree.context;
        Uri docUri = (Uri) tree.uri;

        // The tree document must exist
        boolean exists;
        Cursor cursor = null;
        try {
            // One returned row means the document exists; a null cursor throws inside the try and,
            // like any other failure, counts as not existing.
            cursor = docContext.getContentResolver().query(docUri, new String[]{"document_id"}, null, null, null);
            exists = cursor.getCount() > 0;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            exists = false;
        } finally {
            DocumentQueries.closeQuietly(cursor);
        }

        if (!exists || !"vnd.android.document/directory"
                .equals(DocumentQueries.queryForString(docContext, docUri, "mime_type"))) {
            return null;
        }

        // Readable: read permission (1) granted and a known type
        if (docContext.checkCallingOrSelfUriPermission(docUri, 1) != 0
                || TextUtils.isEmpty(DocumentQueries.queryForString(docContext, docUri, "mime_type"))) {
            return null;
        }

        // Writable: write permission (2) granted and a flag that allows changes
        boolean writable = false;
        // A result of 0 is PERMISSION_GRANTED; flag 2 asks about write access.
        if (docContext.checkCallingOrSelfUriPermission(docUri, 2) == 0) {
            String type = DocumentQueries.queryForString(docContext, docUri, "mime_type");
            long flags = 0;
            Cursor flagCursor = null;
            try {
                flagCursor = docContext.getContentResolver().query(docUri, new String[]{"flags"}, null, null, null);
                // A failed query, an empty cursor or a null column all leave flags at 0, which
                // makes writable false.
                if (flagCursor.moveToFirst() && !flagCursor.isNull(0)) {
                    flags = flagCursor.getLong(0);
                }
            } catch (Exception e) {
                Log.w("DocumentFile", "Failed query: " + e);
            } finally {
                DocumentQueries.closeQuietly(flagCursor);
            }
            // The tested bits sit in the low word, so narrowing to int keeps them; for example
            // flags 12 sets bit 4 and so counts as writable, and a directory with flags 8
            // qualifies through bit 8.
            int flagBits = (int) flags;
            // 4: supports delete, 8: directory supports create, 2: supports write
            writable = !TextUtils.isEmpty(type)
                    && ((flagBits & 4) != 0
                    || "vnd.android.document/directory".equals(type) && (flagBits & 8) != 0
                    || !TextUtils.isEmpty(type) && (flagBits & 2) != 0);
        }
        // A read-only grant yields null here, not an empty array.
        if (!writable) {
            return null;
        }

        ContentResolver resolver = docContext.getContentResolver();
        // Children are listed through the tree so that each child URI stays under the granted
        // tree.
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(docUri,
                DocumentsContract.getDocumentId(docUri));
        ArrayList<Uri> childList = new ArrayList<>();
        Cursor children = null;
        try {
            // If the query fails or returns null, the exception is logged and the list stays
            // empty.
            children = resolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
            while (children.moveToNext()) {
                String documentId = children.getString(0);
                childList.add(DocumentsContract.buildDocumentUriUsingTree(docUri, documentId));
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            // Runtime exceptions from close are rethrown and checked ones are dropped.
            if (children != null) {
                try {
                    children.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception ignored) {
                }
            }
        }

        Uri[] childUris = childList.toArray(new Uri[childList.size()]);
        // An empty or unreadable directory gives a zero-length array, which callers can tell apart
        // from the null returned when a check fails.
        TreeDocument[] files = new TreeDocument[childUris.length];
        for (int i = 0; i < childUris.length; i++) {
            files[i] = new TreeDocument(tree, docContext, childUris[i]);
        }
        return files;

    }

    /**
     * The ad path runs only with an ads manager and after at least three launches. If gdprApplies is
     * not 1, including when it is unset, the delayed launch gets mode 1. Otherwise it gets mode 0
     * only when can_show_ads is set, and in any other case the launch happens at once.
     */
    public static void launchWithAd(AppCompatActivity origin, AppCompatActivity host, Class<?> clazz, AdsManager adsManager) {
        // The intent is built from origin but started and finished through host.
        Intent intent = new Intent(origin, clazz);
        if (adsManager != null && MyApp.sLaunchStage >= 3) {
            AtomicBoolean enable_ad = new AtomicBoolean(false);
            ConsentConfig config = (ConsentConfig) ConsentProvider.from(origin).configStore.current();

            // A missing key reads as 0, so this branch takes mode 1 unless gdprApplies is exactly
            // 1.
            if ((ConsentPrefs.of(origin.getApplicationContext()).getInt("IABTCF_gdprApplies", 0)) != 1) {
                // The dialog is created on origin, and host decides whether it is shown; the
                // return keeps the immediate launch below from also running.
                showProgressDialog(origin, origin.getString(R.string.ad_loading), host);
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdLaunch(host, intent, adsManager, 1), 2000);
                return;
            }

            if (AppPrefs.getFlag(origin, "can_show_ads")) {
                showProgressDialog(origin, origin.getString(R.string.ad_loading), host);
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdLaunch(host, intent, adsManager, 0), 2000);
                return;
            }
        }
        // For example, with sLaunchStage at 2 the launch happens at once and raises it to 3, so
        // the next call that has an ads manager can take the ad path.
        launchActivity(host, intent);
    }

    /**
     * Each call counts one launch before starting the intent, then finishes the activity so it
     * leaves the back stack.
     */
    public static void launchActivity(AppCompatActivity activity, Intent intent) {
        MyApp.sLaunchStage++;
        activity.startActivity(intent);
        activity.finish();
    }

    public static void setAppLanguage(Context context, String str) {
        // API 33 and up set per-app locales through the system LocaleManager with a single-locale
        // list built from the language tag; older versions pass the parsed tag to LocaleDelegate
        // instead.
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager systemService = (LocaleManager) context.getSystemService("locale");
            LocaleLists.prepare();
            systemService.setApplicationLocales(LocaleLists.create(new Locale[]{Locale.forLanguageTag(str)}));
            return;
        }
        LocaleDelegate.applyLocales(LocaleTags.parse(str));
    }

    public static void showProgressDialog(Context context, String str, Activity activity) {
        // The previous dialog is dismissed before the field is overwritten, so it cannot stay on
        // screen after the field stops pointing to it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new Dialog(context);
        // Throws NullPointerException if the dialog has no window, before any background is set.
        Objects.requireNonNull(progressDialog.getWindow());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View inflate = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        // The user cannot cancel it, so it stays until dismissProgressDialog runs or a new dialog
        // replaces it.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(inflate);
        ((TextView) progressDialog.findViewById(R.id.statusMsg)).setText(str);
        // When the activity is finishing, the dialog is stored but not shown, and
        // dismissProgressDialog then leaves it alone.
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Opens viewFile with the path in the "path" extra and str2 as the intent's MIME type.
     */
    public static void openFileViewer(Activity activity, String str, String str2) {
        Intent intent = new Intent(activity, viewFile.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("path", str);
        intent.setType(str2);
        activity.startActivity(intent);
    }

}
