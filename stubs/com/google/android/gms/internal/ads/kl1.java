package com.google.android.gms.internal.ads;

/**
 * Stand-in for a playback session: key a, window index b, window sequence c (-1 until known),
 * period d, created e, active f, owner g.
 */
public class kl1 {
    public final String a;
    public final int b;
    public long c;
    public final xo1 d;
    public boolean e;
    public boolean f;
    public final ll1 g;

    public kl1(ll1 g, String a, int b, xo1 d) {
        this.g = g;
        this.a = a;
        this.b = b;
        this.d = d;
        this.c = d == null ? -1 : d.d;
    }

    /** Finished at event: playback moved to another window or a later sequence. */
    public boolean a(uk1 event) {
        return c != -1 && (event.d == null ? b != event.c : event.d.d > c);
    }
}
