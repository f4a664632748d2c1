package androidx.activity.result;

import android.content.Intent;

/** Thin stand-in for {@link ActivityResult}: t is the result code, u the returned data. */
public final class a_2 {
    public final int t;
    public final Intent u;

    public a_2(int resultCode, Intent data) {
        t = resultCode;
        u = data;
    }
}
