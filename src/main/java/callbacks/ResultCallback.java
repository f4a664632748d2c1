package callbacks;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norvaria.wawbstatussaver.R;

import core.AppOpenAdManager;

/** Mode 22 names the saved screen's tabs; mode 24 hears that the app-open ad is done. */
public final class ResultCallback implements TabLayoutMediator.TabConfigurationStrategy,
        AppOpenAdManager.OnShowAdCompleteListener {
    public final int mode;

    public ResultCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? R.string.images : R.string.videos);
    }

    @Override
    public final void onShowAdComplete() {
    }
}
