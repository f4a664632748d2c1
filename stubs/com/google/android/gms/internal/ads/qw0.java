package com.google.android.gms.internal.ads;

/** Stand-in for a period's ad playback state (a gives ad group i) and the time helper x. */
public class qw0 {
    private final Object[] groups;

    public qw0(Object... groups) {
        this.groups = groups;
    }

    public Object a(int i) {
        return groups[i];
    }

    /** Microseconds to milliseconds. */
    public static long x(long us) {
        return us / 1000;
    }
}
