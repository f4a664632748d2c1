/*
 * Both header buttons open their screen through StatusUtils.launchWithAd, which may show an
 * interstitial first. Mode 0 goes to settings, and every other mode goes to savedStatus.
 */
package listeners;

import android.view.View;

import com.norvaria.wawbstatussaver.Activity.MainActivity;
import com.norvaria.wawbstatussaver.Activity.savedStatus;
import com.norvaria.wawbstatussaver.Activity.settings;

import app.storage.StatusUtils;

/** The main screen's header buttons: mode 0 opens settings, 1 the saved statuses. */
public final class ImageClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public ImageClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        StatusUtils.launchWithAd(activity, activity, mode == 0 ? settings.class : savedStatus.class, activity.adsManager);
    }
}
