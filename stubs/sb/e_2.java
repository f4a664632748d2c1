package sb;

/** Stand-in for the coroutine continuation the suspend-style calls take last: a plain type. */
public interface e_2 {
}
