package j7;

/** Stand-in for the JSON encoder library's field descriptor: {@code a} is the field's name. */
public final class d_2 {
    public final String a;

    public d_2(String a) {
        this.a = a;
    }
}
