package consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Stand-in for the consent SDK's storage: the default preferences, where the IABTCF_ keys live. */
public final class ConsentPrefs {
    public static SharedPreferences of(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
