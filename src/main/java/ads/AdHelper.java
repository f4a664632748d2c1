package ads;

import android.app.Activity;
import android.content.Context;

import app.storage.AppPrefs;

import consent.ConsentConfig;
import consent.ConsentProvider;

/**
 * Consent around the ads: whether consent applies, and the consent or privacy-options form whose
 * answer is kept as "can_show_ads".
 */
public final class AdHelper {
    public final ConsentConfig consent;

    public AdHelper(Context context) {
        consent = (ConsentConfig) ConsentProvider.from(context).configStore.current();
    }

    public final boolean isRestricted(Context context) {
        return consent.isRequired();
    }

    public final boolean isActive(Context context) {
        return isRestricted(context);
    }

    public final ConsentConfig getState() {
        return consent;
    }

    public final ConsentConfig getOptions() {
        return consent;
    }

    /** Asks for consent where it is still needed, then keeps whether ads may show. */
    public final void updateState(Activity activity, Context context, ConsentConfig state) {
        state.update(activity, () -> AppPrefs.setFlag(context, state.canRequestAds(), "can_show_ads"));
    }

    /** Opens the form, then keeps whether ads may show. */
    public final void launch(Activity activity, Context context, ConsentConfig options) {
        options.showForm(activity, () -> AppPrefs.setFlag(context, options.canRequestAds(), "can_show_ads"));
    }
}
