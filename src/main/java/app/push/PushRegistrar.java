/*
 * Declares one push-registration call that takes an e_2 value and returns a nullable Object.
 */
package app.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sb.e_2;

public interface PushRegistrar {
    @Nullable
    Object registerForPush(@NonNull e_2 client);
}
