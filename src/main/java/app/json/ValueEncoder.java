package app.json;

import j7.g_2;
import j7.h_2;

import java.io.IOException;

/** Value encoder selected by kind: 0 writes a String, any other kind a Boolean. */
public final class ValueEncoder implements g_2 {
    public final int kind;

    public ValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a(Object obj, Object ctx) throws IOException {
        // Any kind other than 0 casts to Boolean, so a non-Boolean object there throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((h_2) ctx).b((String) obj);
                return;
            default:
                ((h_2) ctx).c(((Boolean) obj).booleanValue());
                return;
        }
    }
}
