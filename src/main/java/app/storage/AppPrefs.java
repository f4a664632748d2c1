package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's flags in its own preferences: getFlag reads one (false when unset), setFlag writes one. */
public final class AppPrefs {
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("status_saver", Context.MODE_PRIVATE);
    }

    public static boolean getFlag(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setFlag(Context context, boolean value, String key) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
