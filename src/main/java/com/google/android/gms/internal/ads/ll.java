/*
 * Static constants: the UTF-8 charset, a kl made with 0, and o7.d_2.x.
 */
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;

public abstract class ll {
    public static final Charset a;
    public static final kl b;
    public static final o7.d_2 c;

    static {
        a = Charset.forName("UTF-8");
        b = new kl(0);
        c = o7.d_2.x;
    }
}
