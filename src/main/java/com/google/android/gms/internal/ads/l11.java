/*
 * Subclass of n11 for an async transform: r applies the v11 function's e to the input and returns
 * the future it gives, and s passes that future on to the inherited l.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public final class l11 extends n11 {
    public l11(a7.b_2 future, v11 function) {
        super(future, function);
    }

    @Override
    public final Object r(Object function, Object input) throws RemoteException, mv, vd0, zq0, IOException, JSONException {
        v11 asyncFunction = (v11) function;
        a7.b_2 result = asyncFunction.e(input);
        // The message text shows this check is for e returning null instead of a future.
        com.google.android.gms.internal.measurement.m4_2.b0(result, asyncFunction, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s");
        return result;
    }

    @Override
    public final void s(Object obj) {
        l((a7.b_2) obj);
    }
}
