/*
 * Turns a clicked sensor row into a call on the adapter's selection listener, which receives the
 * TankItem at the row's current position and that position.
 */
package app.ui.sharing;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.sharing.SensorsAdapter;

import app.tanks.list.TankItem;

public final class SensorClickConsumer implements Consumer {
    public final SensorsAdapter adapter;

    public SensorClickConsumer(SensorsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object object) {
        SensorsAdapter.SensorViewHolder holder = (SensorsAdapter.SensorViewHolder) object;
        SensorsAdapter.OnSensorClickListener listener = this.adapter.selectionListener;
        // With no listener the click is dropped. The position must be valid, and the click
        // listeners in this package check for -1 before calling a consumer.
        if (listener != null) {
            listener.onSensorClick((TankItem) this.adapter.getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
        }
    }
}
