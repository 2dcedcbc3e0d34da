/*
 * Hands a click on a large tank item to the supplied consumer together with the view holder, so
 * the consumer can find the item by adapter position; -1 is RecyclerView's NO_POSITION.
 */
package app.tank.listeners;

import android.view.View;

import androidx.core.util.Consumer;

import de.galtario.supersense.util.adapter.LargeTankViewHolder;

public final class LargeTankClickListener implements View.OnClickListener
{
    public final LargeTankViewHolder holder;
    public final Consumer clickConsumer;
    
    public LargeTankClickListener(final LargeTankViewHolder holder, final Consumer clickConsumer) {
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
