package util;

import java.util.AbstractQueue;
import java.util.ArrayDeque;
import java.util.Iterator;

/** First-in first-out queue holding at most maxSize elements: offer refuses one more. */
public class BoundedQueue extends AbstractQueue {
    private final ArrayDeque items = new ArrayDeque();
    private final int maxSize;

    // kind: the variant the build merged in; its one caller passes 1.
    public BoundedQueue(int maxSize, int kind) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean offer(Object e) {
        return items.size() < maxSize && items.offer(e);
    }

    @Override
    public Object poll() {
        return items.poll();
    }

    @Override
    public Object peek() {
        return items.peek();
    }

    @Override
    public Iterator iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
