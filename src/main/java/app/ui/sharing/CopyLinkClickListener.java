/*
 * Row click listener that passes its view holder to the consumer only while the holder has an
 * adapter position. A position of -1 (RecyclerView.NO_POSITION) is ignored, so a click on a row
 * that no longer has a position does nothing.
 */
package app.ui.sharing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;

public final class CopyLinkClickListener implements View.OnClickListener
{
    public final LinksAdapter.LinkViewHolder holder;
    public final Consumer consumer;
    
    public CopyLinkClickListener(final LinksAdapter.LinkViewHolder holder, final Consumer consumer) {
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
