/*
 * Holds no state; the public constructor ignores its d_2 argument.
 */
package app.util;

import zb.d_2;

public final class StaticHelpers {

    public StaticHelpers(d_2 _deps) {
        this();
    }

    private StaticHelpers() {}

}
