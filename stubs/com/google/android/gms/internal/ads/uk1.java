package com.google.android.gms.internal.ads;

/** Stand-in for a playback event's time: timeline b, window index c, media period d (or null). */
public class uk1 {
    public final n30 b;
    public final int c;
    public final xo1 d;

    public uk1(n30 b, int c, xo1 d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
