package com.google.android.gms.internal.ads;

/**
 * Stand-in for a media period id: period uid a, ad group b and ad c (-1 for content), window
 * sequence d.
 */
public class xo1 {
    public final Object a;
    public final int b;
    public final int c;
    public final long d;

    public xo1(Object a, int b, int c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** Content before the next ad group (no caller reads that group). */
    public xo1(Object a, long d, int nextAdGroup) {
        this(a, -1, -1, d);
    }

    public xo1(long d, Object a) {
        this(a, -1, -1, d);
    }

    /** Is an ad. */
    public boolean b() {
        return b != -1;
    }
}
