/*
 * Relays tank clicks from a TankListAdapter to the tankClickListener of a TankGroupsAdapter. That
 * listener is read on every click, so one set or replaced later still receives events, and clicks
 * are dropped while none is set.
 */
package app.tank.listeners;

import android.view.View;

import app.tanks.model.TankSensorReading;

import de.galtario.supersense.util.adapter.TankGroupsAdapter;

public final class TankClickForwarder implements TankListAdapter.TankClickListener
{
    public final TankGroupsAdapter adapter;
    
    public TankClickForwarder(final TankGroupsAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onTankClick(final View view, final TankSensorReading tankSensorReading) {
        final TankListAdapter.TankClickListener listener = this.adapter.tankClickListener;
        if (listener != null) {
            listener.onTankClick(view, tankSensorReading);
        }
    }
}
