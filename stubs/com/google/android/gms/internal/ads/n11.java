package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for the ads SDK's transforming future, over Guava's AbstractFuture: once the input
 * completes, r applies the function to its value and s takes the result; any failure becomes this
 * future's exception.
 */
public abstract class n11 extends AbstractFuture implements a7.b_2 {
    public n11(a7.b_2 future, Object function) {
        future.addListener(() -> {
            try {
                s(r(function, Futures.getDone(future)));
            } catch (Throwable t) {
                setException(t instanceof ExecutionException ? t.getCause() : t);
            }
        }, MoreExecutors.directExecutor());
    }

    public abstract Object r(Object function, Object input) throws Exception;

    public abstract void s(Object obj);

    /** Makes this future follow f. */
    public final void l(a7.b_2 f) {
        setFuture(f);
    }
}
