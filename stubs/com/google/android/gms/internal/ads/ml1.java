package com.google.android.gms.internal.ads;

/**
 * Stand-in for the two metrics-builder steps a new session runs; what they set is not visible from
 * the callers, so each hands the builder on.
 */
public final class ml1 {
    public static Object d(Object builder) {
        return builder;
    }

    public static Object o(Object builder) {
        return builder;
    }
}
