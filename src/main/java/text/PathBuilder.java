package text;

/** Starts a path that the caller appends to. */
public final class PathBuilder {
    public static StringBuilder from(String path) {
        return new StringBuilder(path);
    }
}
