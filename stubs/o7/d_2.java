package o7;

/** Stand-in for the ads SDK's shared instance x that ll keeps. */
public final class d_2 {
    public static final d_2 x = new d_2();
}
