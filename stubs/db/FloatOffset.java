package db;

/** Stand-in for the zoom library's pan offset (x, y). */
public final class FloatOffset {
    public final float x;
    public final float y;

    public FloatOffset(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
