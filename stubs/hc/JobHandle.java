package hc;

/** Stand-in for a coroutine job, as the completion callback's owner. */
public interface JobHandle {
}
