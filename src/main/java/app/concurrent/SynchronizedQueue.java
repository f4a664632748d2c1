/*
 * Wraps the bounded queue's offer and poll so each call runs while holding one shared lock object.
 */
package app.concurrent;

public final class SynchronizedQueue extends util.BoundedQueue {
    /**
     * Public, so callers can hold the same lock around several queue calls.
     */
    public final Object lock = new Object();

    public SynchronizedQueue(int maxSize) {
        super(maxSize, 1);
    }

    @Override
    public final boolean offer(Object e) {
        synchronized (this.lock) {
            return super.offer(e);
        }
    }

    @Override
    public final Object poll() {
        synchronized (this.lock) {
            return super.poll();
        }
    }
}
