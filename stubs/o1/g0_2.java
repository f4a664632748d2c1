package o1;

import androidx.recyclerview.widget.RecyclerView;

/** Thin notifier over an adapter's observers: c an item removed, b a range changed. */
public final class g0_2 {
    public final RecyclerView.Adapter<?> adapter;

    public g0_2(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public final void c(int position) {
        adapter.notifyItemRemoved(position);
    }

    public final void b(int position, int count) {
        adapter.notifyItemRangeChanged(position, count);
    }
}
