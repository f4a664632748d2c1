/*
 * Callback that turns a result code and response string into an lh0.
 */
package com.google.android.gms.internal.ads;

public interface o00 {
	lh0 a(int resultCode, String response);
}
