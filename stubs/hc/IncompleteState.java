package hc;

/** Stand-in for the state of a coroutine job still running. */
public interface IncompleteState {
}
