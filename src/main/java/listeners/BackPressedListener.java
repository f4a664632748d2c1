package listeners;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.norvaria.wawbstatussaver.Activity.MainActivity;

import app.storage.StatusUtils;

/** System back: mode 1 on the main screen leaves the app, mode 2 on the saved screen returns to main. */
public final class BackPressedListener extends OnBackPressedCallback {
    public final int mode;
    public final AppCompatActivity activity;

    public BackPressedListener(int mode, AppCompatActivity activity, boolean enabled) {
        super(enabled);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (mode == 1) {
            activity.finish();
        } else {
            StatusUtils.launchActivity(activity, new Intent(activity, MainActivity.class));
        }
    }
}
