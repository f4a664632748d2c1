package com.google.android.gms.internal.ads;

/**
 * Stand-in for the playback metrics listener: B is the current session's key and C its metrics
 * builder; a finished current session is closed.
 */
public class ol1 implements pl1 {
    public String B;
    public Object C;

    /** Session key finished at event. */
    public void b(uk1 event, String key) {
        if (key.equals(B)) {
            e();
        }
    }

    /** Closes the current session. */
    public void e() {
        B = null;
        C = null;
    }

    /** Timeline details of the new current session; no caller reads them here. */
    public void g(n30 timeline, xo1 id) {
    }
}
