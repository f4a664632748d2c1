package t;

import com.google.common.util.concurrent.SettableFuture;

/**
 * Stand-in for the callback-to-future completer: node's future (Guava's SettableFuture) is what
 * the callback settles; value, node and waiter are dropped once it has.
 */
public class CompletionHandle<T> {
    public T value;
    public Node node = new Node();
    public Object waiter;
    public boolean done;

    public static final class Node {
        public final SettableFuture future = SettableFuture.create();
    }
}
