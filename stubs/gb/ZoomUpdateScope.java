package gb;

import db.FloatOffset;
import db.FloatPoint;

/** Stand-in for the zoom library's update being built from an animation frame. */
public class ZoomUpdateScope {
    public float zoom;
    public FloatPoint focus;
    public FloatPoint point;
    public FloatOffset offset;
    public boolean animating;
    public boolean flag;
    public boolean overshoot;
    public boolean settle;
    public float damping;
}
