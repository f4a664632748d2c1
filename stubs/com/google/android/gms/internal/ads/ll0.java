package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's value built from a string a and a code b. */
public final class ll0 {
    public final String a;
    public final int b;

    public ll0(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
