package o1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Thin class over {@link RecyclerView.Adapter} under the name the build gave it: a is the item
 * count, c the view type, e binds, f creates; the field a notifies the adapter's observers.
 */
public abstract class f0_2 extends RecyclerView.Adapter<g1_2> {
    public final g0_2 a = new g0_2(this);

    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public abstract void e(g1_2 holder, int position);

    public abstract g1_2 f(RecyclerView parent, int viewType);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final void onBindViewHolder(g1_2 holder, int position) {
        e(holder, position);
    }

    @Override
    public final g1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        g1_2 holder = f((RecyclerView) parent, viewType);
        holder.r = (RecyclerView) parent;
        return holder;
    }
}
