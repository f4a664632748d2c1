package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Name the code gives {@link SwipeRefreshLayout.OnRefreshListener}. */
public interface RefreshCallback extends SwipeRefreshLayout.OnRefreshListener {
}
