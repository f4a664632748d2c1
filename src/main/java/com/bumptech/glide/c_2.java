package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's flags in its own preferences: g reads one (false when unset), r writes one, j is the file. */
public final class c_2 {
    public static SharedPreferences j(Context context) {
        return context.getSharedPreferences("status_saver", Context.MODE_PRIVATE);
    }

    public static boolean g(Context context, String key) {
        return j(context).getBoolean(key, false);
    }

    public static void r(Context context, boolean value, String key) {
        j(context).edit().putBoolean(key, value).apply();
    }
}
