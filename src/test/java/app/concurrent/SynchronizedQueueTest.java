/*
 * Checks that a SynchronizedQueue of capacity 2 refuses a third offer, returns elements first-in
 * first-out, accepts again once one is polled, and gives null when empty.
 */
package app.concurrent;

import static org.junit.Assert.*;

import org.junit.Test;

public class SynchronizedQueueTest {
    @Test
    public void holdsAtMostItsSizeInOrder() {
        SynchronizedQueue q = new SynchronizedQueue(2);
        assertTrue(q.offer("a"));
        assertTrue(q.offer("b"));
        assertFalse(q.offer("c"));
        assertEquals("a", q.poll());
        assertTrue(q.offer("c"));
        assertEquals("b", q.poll());
        assertEquals("c", q.poll());
        assertNull(q.poll());
    }
}
