package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the player's timeline: its periods' ad states by period uid; a is the empty one. */
public class n30 {
    public static final n30 a = new n30(Collections.emptyMap());
    private final Map periods;

    public n30(Map periods) {
        this.periods = periods;
    }

    public boolean o() {
        return periods.isEmpty();
    }

    /** Fills period with the period of that uid. */
    public n10 n(Object uid, n10 period) {
        period.f = (qw0) periods.get(uid);
        return period;
    }
}
