/*
 * Forwards a click on a small tank item to the supplied consumer along with its holder; -1 is
 * RecyclerView's NO_POSITION, so clicks are passed on only while the holder maps to an item.
 */
package app.tank.listeners;

import android.view.View;

import androidx.core.util.Consumer;

import de.galtario.supersense.util.adapter.SmallTankViewHolder;

public final class SmallTankClickListener implements View.OnClickListener
{
    public final SmallTankViewHolder holder;
    public final Consumer clickConsumer;
    
    public SmallTankClickListener(final SmallTankViewHolder holder, final Consumer clickConsumer) {
        this.holder = holder;
        this.clickConsumer = clickConsumer;
    }
    
    @Override
    public final void onClick(final View view) {
        // Ignore clicks while the holder has no adapter position
        if (this.holder.getAdapterPosition() != -1) {
            this.clickConsumer.accept(this.holder);
        }
    }
}
