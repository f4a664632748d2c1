package x1;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Thin class over {@link SwipeRefreshLayout.OnRefreshListener}: b is onRefresh. */
public interface j_2 extends SwipeRefreshLayout.OnRefreshListener {
    void b();

    @Override
    default void onRefresh() {
        b();
    }
}
