package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import app.storage.StatusUtils;

/** What a phone gives the app under Robolectric: permissions, apps, status files and the folder picker's answer. */
public final class Phone {
    /** The folder picker's intent that pick answered last. */
    public static Intent picker;

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    /**
     * Starts the process-lifecycle provider, as a phone does before the app runs; Robolectric
     * creates no manifest providers and keeps the process owner's counts from the last test.
     */
    public static void processLifecycle() {
        Object owner = ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.norvaria.wawbstatussaver.lifecycle-process");
    }

    /** Installs the app, on a phone whose primary storage the folder picker opens. */
    public static void install(String packageName) {
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        if (storage.getStorageVolumes().isEmpty()) {
            shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                    "Internal storage", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED)
                    .setIsPrimary(true).setIsEmulated(true).build());
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * A fresh external storage at one place for the whole run, as a phone's stays put: the app
     * keeps its save folders in constants.
     */
    public static void sdcard() throws IOException {
        Path root = Paths.get("target", "sdcard").toAbsolutePath();
        if (Files.exists(root)) {
            try (Stream<Path> paths = Files.walk(root)) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(root);
        ShadowEnvironment.setExternalStorageDirectory(root);
    }

    /** The save folders, as the first grant of storage made them. */
    public static void saveFolders() {
        StatusUtils.waStatusDir.mkdirs();
        StatusUtils.wbStatusDir.mkdirs();
    }

    /** Writes the files (name, then content) into the folder under external storage and returns it. */
    public static File files(String folder, String... namesAndContents) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        for (int i = 0; i < namesAndContents.length; i += 2) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, namesAndContents[i]))) {
                out.write(namesAndContents[i + 1].getBytes());
            }
        }
        return dir;
    }

    /** Answers the folder picker the activity opened last as a user picking dir would. */
    public static void pick(Activity activity, File dir) {
        Robolectric.setupContentProvider(ExternalStorageDocumentsProvider.class, ExternalStorageDocumentsProvider.AUTHORITY);
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(ExternalStorageDocumentsProvider.treeUri(dir)));
        ShadowLooper.idleMainLooper();
    }
}
