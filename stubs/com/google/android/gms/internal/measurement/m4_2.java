package com.google.android.gms.internal.measurement;

/** Stand-in for the SDK's null check: a null ref throws NullPointerException(format(message, arg)). */
public final class m4_2 {
    public static void b0(Object ref, Object arg, String message) {
        if (ref == null) {
            throw new NullPointerException(String.format(message, arg));
        }
    }
}
