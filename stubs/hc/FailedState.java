package hc;

/** Stand-in for the state of a coroutine job that failed with cause. */
public final class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
