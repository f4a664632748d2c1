/*
 * Tests a few ads-library classes directly by their short names. F exposes AbstractFuture's
 * protected set and setException, so a test can settle a future by hand. The failure helper
 * returns the cause of a finished future's failure, or null if it succeeded.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsLibraryTest {
    static final class F extends AbstractFuture implements a7.b_2 {
        @Override
        public boolean set(Object v) {
            return super.set(v);
        }

        @Override
        public boolean setException(Throwable t) {
            return super.setException(t);
        }
    }

    static Throwable failure(l11 f) {
        try {
            Futures.getDone(f);
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void l11FollowsTheFunctionsFuture() throws Exception {
        F in = new F(), next = new F();
        // l11 applies the function to in's value and then follows the future that the function
        // returns, so out is still pending after in is set and settles only when next does.
        l11 out = new l11(in, x -> x.equals(2) ? next : null);
        in.set(2);
        assertFalse(out.isDone());
        next.set("r");
        assertEquals("r", Futures.getDone(out));
    }

    @Test
    public void l11Failures() throws Exception {
        F in = new F();
        l11 out = new l11(in, x -> new F());
        // A failure of the input reaches out at once, even though the function's future would
        // never settle.
        in.setException(new IOException());
        assertTrue(failure(out) instanceof IOException);
        in = new F();
        // A function that returns null instead of a future fails out rather than giving a null
        // result.
        out = new l11(in, x -> null);
        in.set(1);
        assertTrue(failure(out).getMessage().startsWith("AsyncFunction.apply returned null"));
    }

    @Test
    public void ll1EventsCreateAndFinishSessions() {
        // The sequence checks that a kind-0 event sets m.f and copies it to l.B. A c call gives
        // m.f a new value, keeps one entry and leaves m.g at 0. An event on n30.a adds nothing.
        // The a call empties m.c, clears m.f and l.B and sets m.g to 1, and a later event with a
        // four-argument xo1 adds an entry without setting l.B.
        ll1 m = new ll1();
        ol1 l = new ol1();
        m.d = l;
        n30 tl = new n30(Collections.singletonMap("p", new qw0("ad group")));
        m.b(new uk1(tl, 0, new xo1(0L, "p")));
        String first = m.f;
        assertEquals(first, l.B);
        m.c(new uk1(tl, 1, new xo1(1L, "p")), 0);
        assertEquals(0, m.g);
        assertEquals(1, m.c.size());
        assertNotEquals(first, m.f);
        assertEquals(m.f, l.B);
        m.b(new uk1(tl, 0, new xo1(0L, "p")));
        m.b(new uk1(n30.a, 2, null));
        assertEquals(1, m.c.size());
        m.a(new uk1(tl, 1, null));
        assertTrue(m.c.isEmpty());
        assertNull(m.f);
        assertNull(l.B);
        assertEquals(1, m.g);
        m.b(new uk1(tl, 0, new xo1("p", 0, 0, 2L)));
        assertEquals(2, m.c.size());
        assertNull(l.B);
    }

    @Test
    public void oo0AndLlConstants() {
        // oo0.a maps a string to an ll0 that holds it with b set to 6, and maps null to null.
        ll0 v = (ll0) oo0.a.apply("s");
        assertEquals("s", v.a);
        assertEquals(6, v.b);
        assertNull(oo0.a.apply(null));
        assertEquals(StandardCharsets.UTF_8, ll.a);
        assertEquals(0, ll.b.a);
        assertSame(o7.d_2.x, ll.c);
    }
}
