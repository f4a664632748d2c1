package o1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Thin class over {@link RecyclerView.ViewHolder}: r is the RecyclerView that made it. */
public class g1_2 extends RecyclerView.ViewHolder {
    public RecyclerView r;

    public g1_2(View itemView) {
        super(itemView);
    }
}
