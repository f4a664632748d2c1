/*
 * Singleton kx0 function that wraps a non-null string in an ll0 with 6 and maps null to null.
 */
package com.google.android.gms.internal.ads;

public final class oo0 implements kx0 {
    public static final oo0 a = new oo0();

    @Override
    public final Object apply(Object t) {
        String str = (String) t;
        if (str == null) {
            return null;
        }
        return new ll0(str, 6);
    }
}
