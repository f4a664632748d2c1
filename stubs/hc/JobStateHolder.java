package hc;

/**
 * Stand-in for a coroutine job's state: its result when completed, an IncompleteState while
 * running, a FailedState when failed.
 */
public class JobStateHolder implements JobHandle {
    public volatile Object state;

    public Object currentState() {
        return state;
    }
}
