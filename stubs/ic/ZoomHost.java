package ic;

import android.view.View;

/** Stand-in for the zoom library's host of a view. */
public class ZoomHost {
    public final View view;

    public ZoomHost(View view) {
        this.view = view;
    }
}
