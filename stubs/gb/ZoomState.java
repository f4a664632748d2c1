package gb;

import db.FloatOffset;
import db.FloatPoint;

/** Stand-in for the zoom library's animation request: zoom (NaN if not animated), pan and options. */
public class ZoomState {
    public float zoom;
    public FloatPoint focus;
    public boolean flag;
    public FloatOffset offset;
    public FloatPoint point;
    public boolean overshoot;
    public boolean settle;
    public float damping;
}
