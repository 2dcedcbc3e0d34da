package app.tank.listeners;

import app.tanks.model.TankSensorReading;

import b.i.j.a_2;

import de.galtario.supersense.util.adapter.LargeTankViewHolder;

public final class LargeTankMenuConsumer implements a_2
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
            // Reports the menu button, not the item view, as the clicked view, with the reading
            // found through the holder.
            clickListener.onTankClick(holder.iMenuButton, (TankSensorReading)this.owner.p(holder.f()));
        }
    }
}
