/*
 * Handles selection of a discovered-device row by marking the device as connecting, attaching its
 * record to the scanner and republishing presenter state. The adapter's action listener must be a
 * DevicesPresenterSource over a DevicesPresenterImpl, or the casts fail; with no listener the
 * click does nothing.
 */
package app.discovery.events;

import androidx.recyclerview.widget.RecyclerView;

import app.discovery.DevicesPresenter;
import app.discovery.DevicesPresenterImpl;
import app.discovery.DiscoveredDevice;
import app.tank.sensor.TankRecord;
import app.alarm.tank.SensorManager;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.discovery.DevicesAdapter;

public final class DeviceAddedConsumer implements Consumer {
    public final DevicesAdapter adapter;

    @Override
    public final void accept(Object object) {
        DevicesAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) object;
        if (adapter.actionListener != null) {
            // The row is looked up by adapter position in the adapter's current list at click
            // time, so that entry must be a ListItem holding a DiscoveredDevice.
            DiscoveredDevice device = (DiscoveredDevice) ((DevicesAdapter.ListItem) adapter.getCurrentList().get(viewHolder.getAdapterPosition())).item;
            DevicesPresenter presenter = ((DevicesPresenterSource) adapter.actionListener).presenter;
            DevicesPresenterImpl presenterImpl = (DevicesPresenterImpl) presenter;
            presenterImpl.connectingDevices.put(device.uniqueId, device);

            TankRecord record = presenterImpl.requireDevice(device.uniqueId);

            ((SensorManager) presenterImpl.scanner).attachDevice(record, true);

            // publishState runs last, after the connecting map and the scanner have been updated.
            presenterImpl.publishState();
        }
    }

    public DeviceAddedConsumer(DevicesAdapter adapter) {
        this.adapter = adapter;
    }
}
