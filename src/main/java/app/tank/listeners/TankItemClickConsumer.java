/*
 * Handles a click on a small tank item. The reading at the holder's position is looked up, its
 * sensor is stored as the fragment's selectedSensor, and the fragment opens either its calibrated
 * or its uncalibrated view depending on the CalibrationManager. The menu listener must be a
 * FluidLevelFragmentHolder, whose fragment is the one acted on, and nothing happens while no menu
 * listener is set.
 */
package app.tank.listeners;

import androidx.core.util.Consumer;

import de.galtario.supersense.fragment.FluidLevelFragment;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.settings.fragments.FluidLevelFragmentHolder;
import app.tank.calibration.CalibrationManager;
import app.tanks.model.TankSensorReading;

public final class TankItemClickConsumer implements Consumer
{
    public final TankListAdapter owner;
    
    public TankItemClickConsumer(final TankListAdapter owner) {
        this.owner = owner;
    }
    
    @Override
    public final void accept(final Object o) {
        final TankListAdapter.TankViewHolder holder = (TankListAdapter.TankViewHolder)o;
        final TankListAdapter.TankMenuListener menuListener = this.owner.menuListener;
        if (menuListener != null) {
            final TankSensorReading reading = (TankSensorReading)this.owner.getCurrentList().get(holder.getAdapterPosition());
            final FluidLevelFragment fragment = ((FluidLevelFragmentHolder)menuListener).fragment;
            final DeviceTankSensor sensor = fragment.selectedSensor = reading.sensor;
            if (((CalibrationManager)fragment.calibrationManager).isCalibrated(sensor)) {
                fragment.openCalibratedSensor(fragment.selectedSensor);
            }
            else {
                fragment.openUncalibratedSensor(fragment.selectedSensor);
            }
        }
    }
}
