/*
 * Finds the reading at the holder's adapter position in the owner's current list and reports it to
 * the owner's clickListener, with the holder's menu button as the view. Nothing happens without a
 * clickListener, and the position must be valid for the current list.
 */
package app.tank.listeners;

import app.tanks.model.TankSensorReading;

import androidx.core.util.Consumer;

import de.galtario.supersense.util.adapter.LargeTankViewHolder;

public final class LargeTankMenuConsumer implements Consumer
{
    public final TankListAdapter owner;
    
    public LargeTankMenuConsumer(final TankListAdapter owner) {
        this.owner = owner;
    }
    
    @Override
    public final void accept(final Object o) {
        final LargeTankViewHolder holder = (LargeTankViewHolder)o;
        final TankListAdapter.TankClickListener clickListener = this.owner.clickListener;
        if (clickListener != null) {
            clickListener.onTankClick(holder.iMenuButton, (TankSensorReading)this.owner.getCurrentList().get(holder.getAdapterPosition()));
        }
    }
}
