package j7;

/**
 * Stand-in for the coroutine helpers: unboxState gives a completed job's result from its state
 * (no state here is boxed, so the state itself).
 */
public final class CoroutineHelpers {
    public static Object unboxState(Object state) {
        return state;
    }
}
