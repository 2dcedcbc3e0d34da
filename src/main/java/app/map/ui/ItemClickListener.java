/*
 * Click listener for one suggested-place view holder that passes the holder to the given action.
 */
package app.map.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.map.ui.SuggestedPlaceAdapter.SuggestedPlaceViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final SuggestedPlaceViewHolder holder;
    public final androidx.core.util.Consumer action;

    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        androidx.core.util.Consumer action = this.action;

        // -1 is RecyclerView.NO_POSITION. A holder being removed, or not yet bound, has no adapter
        // position, so the click is ignored instead of acting on a stale item.
        if (holder.getAdapterPosition() != -1) {
            action.accept(holder);
        }
    }

    public ItemClickListener(SuggestedPlaceViewHolder holder, androidx.core.util.Consumer action) {
        this.holder = holder;
        this.action = action;
    }
}
