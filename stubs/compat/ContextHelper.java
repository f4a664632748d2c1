/*
 * Passes straight to ContextCompat.checkSelfPermission.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Name the code gives {@link ContextCompat#checkSelfPermission}. */
public final class ContextHelper {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
