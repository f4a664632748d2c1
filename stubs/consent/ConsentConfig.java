package consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the consent SDK's consent information and form (no network): consent is required
 * only when IABTCF_gdprApplies is 1 in the default preferences; the form asks the user and keeps
 * the answer there.
 */
public final class ConsentConfig {
    public static final String ANSWER = "consent_answer";
    private final Context context;

    ConsentConfig(Context context) {
        this.context = context;
    }

    public final boolean isRequired() {
        return ConsentPrefs.of(context).getInt("IABTCF_gdprApplies", 0) == 1;
    }

    public final boolean canRequestAds() {
        return !isRequired() || ConsentPrefs.of(context).getBoolean(ANSWER, false);
    }

    /** Shows the form when consent is required and not answered yet, then runs done. */
    public final void update(Activity activity, Runnable done) {
        if (isRequired() && !ConsentPrefs.of(context).contains(ANSWER)) {
            showForm(activity, done);
        } else {
            done.run();
        }
    }

    /** The consent form, also the privacy-options form: the answer is kept, then done runs. */
    public final void showForm(Activity activity, Runnable done) {
        SharedPreferences prefs = ConsentPrefs.of(context);
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Allow ads that use your data?")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> {
                    prefs.edit().putBoolean(ANSWER, true).apply();
                    done.run();
                })
                .setNegativeButton("Do not consent", (dialog, which) -> {
                    prefs.edit().putBoolean(ANSWER, false).apply();
                    done.run();
                })
                .show();
    }
}
