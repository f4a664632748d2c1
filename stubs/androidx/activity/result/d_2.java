package androidx.activity.result;

import android.content.Intent;

/** Thin class over {@link ActivityResultLauncher}: a launches the intent. */
public final class d_2 {
    public final ActivityResultLauncher<Intent> launcher;

    public d_2(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    public final void a(Intent intent) {
        launcher.launch(intent);
    }
}
