/*
 * Row click listener that hands its view holder to the consumer, but only while getAdapterPosition
 * is not -1 (RecyclerView.NO_POSITION). A click on a holder that has lost its position is dropped.
 */
package app.ui.sharing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;

public final class OpenLinkClickListener implements View.OnClickListener
{
    public final LinksAdapter.LinkViewHolder holder;
    public final Consumer consumer;
    
    public OpenLinkClickListener(final LinksAdapter.LinkViewHolder holder, final Consumer consumer) {
        this.holder = holder;
        this.consumer = consumer;
    }
    
    @Override
    public final void onClick(final View view) {
        final RecyclerView.ViewHolder holder = this.holder;
        final Consumer consumer = this.consumer;
        if (holder.getAdapterPosition() != -1) {
            consumer.accept(holder);
        }
    }
}
