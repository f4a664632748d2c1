package j7;

/** Stand-in for the JSON encoder library's encoding exception. */
public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }

    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
