/*
 * Tests ZoomAnimationHandler in three modes, chosen by its second constructor argument. Mode 0
 * takes a CompletionHandle and a JobStateHolder, and invoke with a cause settles the handle's
 * future from the job. The result can be a value, a failure or a cancellation, or invoke throws
 * when the job's state is failed or incomplete. Mode 1 takes a ZoomState and a ValueAnimator and
 * fills a ZoomUpdateScope from both. Mode 2 takes a ZoomHost and a Runnable and removes that
 * runnable from the host's view.
 */
package app.zoom;

import static org.junit.Assert.*;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import db.FloatOffset;
import db.FloatPoint;
import gb.ZoomState;
import gb.ZoomUpdateScope;
import hc.FailedState;
import hc.IncompleteState;
import hc.JobStateHolder;
import ic.ZoomHost;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import t.CompletionHandle;

@RunWith(RobolectricTestRunner.class)
public class ZoomAnimationHandlerTest {
    /**
     * Runs mode 0, checks that the handle ends done with its node cleared, and returns the future
     * the node held beforehand.
     */
    static SettableFuture settle(Object state, Throwable cause) {
        CompletionHandle h = new CompletionHandle();
        SettableFuture f = h.node.future;
        JobStateHolder job = new JobStateHolder();
        job.state = state;
        new ZoomAnimationHandler(h, 0, job).invoke(cause);
        assertTrue(h.done);
        assertNull(h.node);
        return f;
    }

    @Test
    public void completedJobSetsTheHandlesFuture() throws Exception {
        // A job whose state is "r" and no cause give the future the value "r".
        assertEquals("r", Futures.getDone(settle("r", null)));
    }

    @Test
    public void failedCancelledAndUnfinishedJobs() throws Exception {
        try {
            // A cause other than cancellation makes the future fail with that same cause.
            Futures.getDone(settle(null, new IOException()));
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
        // A CancellationException cause cancels the future instead of failing it.
        assertTrue(settle(null, new CancellationException()).isCancelled());
        // With no job and a future that is already set, invoke still marks the handle done but
        // leaves its node in place.
        CompletionHandle h = new CompletionHandle();
        h.node.future.set(1);
        new ZoomAnimationHandler(h, 0, null).invoke(new IOException());
        assertTrue(h.done);
        assertNotNull(h.node);
        IOException cause = new IOException();
        try {
            // A FailedState job makes invoke throw the job's own cause, not a wrapper.
            settle(new FailedState(cause), null);
            fail();
        } catch (Exception e) {
            assertSame(cause, e);
        }
        try {
            // A state that has not finished makes invoke throw IllegalStateException.
            settle(new IncompleteState() {}, null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("This job has not completed yet", e.getMessage());
        }
    }

    @Test
    public void mode1CopiesZoomAndPanOtherModesRemoveTheRunnable() {
        ValueAnimator a = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("zoom", 1f, 3f),
            PropertyValuesHolder.ofFloat("panX", 0f, 4f), PropertyValuesHolder.ofFloat("panY", 0f, 6f));
        // At fraction 0.5 the animator's values are zoom 2 (1 to 3), panX 2 (0 to 4) and panY 3 (0
        // to 6), the numbers asserted below.
        a.setCurrentFraction(0.5f);
        ZoomState s = new ZoomState();
        s.zoom = 3f;
        s.focus = new FloatPoint(1f, 1f);
        s.offset = new FloatOffset(0f, 0f);
        s.flag = s.settle = true;
        s.damping = 0.5f;
        ZoomUpdateScope u = new ZoomUpdateScope();
        u.point = s.focus;
        u.animating = true;
        // The animated zoom and pan win over the state's zoom of 3. Focus, both flags and the
        // damping come from the state. Point ends null because the state's point was never set,
        // and animating is cleared.
        new ZoomAnimationHandler(s, 1, a).invoke(u);
        assertEquals(2f, u.zoom, 0f);
        assertSame(s.focus, u.focus);
        assertNull(u.point);
        assertEquals(2f, u.offset.x, 0f);
        assertEquals(3f, u.offset.y, 0f);
        assertFalse(u.animating);
        assertTrue(u.flag && u.settle);
        assertEquals(0.5f, u.damping, 0f);
        // A NaN state zoom yields 0 rather than the animated 2; with no offset in the state, the
        // result has no offset either.
        s.zoom = Float.NaN;
        s.offset = null;
        s.point = s.focus;
        u = new ZoomUpdateScope();
        new ZoomAnimationHandler(s, 1, a).invoke(u);
        assertEquals(0f, u.zoom, 0f);
        assertNull(u.focus);
        assertEquals(3f, u.point.y, 0f);
        assertNull(u.offset);

        Runnable[] removed = new Runnable[1];
        // The View records the runnable given to removeCallbacks, so the test can see that mode 2
        // removes exactly the one it was built with.
        View v = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean removeCallbacks(Runnable r) {
                removed[0] = r;
                return true;
            }
        };
        Runnable r = () -> {};
        new ZoomAnimationHandler(new ZoomHost(v), 2, r).invoke(null);
        assertSame(r, removed[0]);
    }
}
