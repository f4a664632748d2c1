package zb;

/** Stand-in for the Kotlin default-constructor marker: a plain type, never read. */
public final class d_2 {
}
