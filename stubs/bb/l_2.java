package bb;

/** Stand-in for the push library's registration status: a plain type. */
public final class l_2 {
}
