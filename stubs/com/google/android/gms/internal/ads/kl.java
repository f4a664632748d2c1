package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's class picked by kind a (ll keeps kind 0). */
public final class kl {
    public final int a;

    public kl(int a) {
        this.a = a;
    }
}
