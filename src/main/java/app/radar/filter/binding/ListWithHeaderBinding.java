/*
 * Holds the root, a title TextView and the RecyclerView of a list layout with a header; all three
 * are fixed at construction.
 */
package app.radar.filter.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListWithHeaderBinding {
    public final ConstraintLayout root;

    public final TextView title;

    public final RecyclerView list;

    public ListWithHeaderBinding(ConstraintLayout rootView, TextView titleView,
            RecyclerView listView) {
        this.root = rootView;
        this.title = titleView;
        this.list = listView;
    }

}
