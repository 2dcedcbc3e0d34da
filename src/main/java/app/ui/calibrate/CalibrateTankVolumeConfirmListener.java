/*
 * Dialog button handler that commits the entered tank capacity and resets the fragment's
 * preferences. It then queues the tank sensor with the sync service and moves to the fill-tank
 * step for the same sensor.
 */
package app.ui.calibrate;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.ui.calibrate_specific_tank.CalibrateTankVolumeFragment;

import app.fluidtank.sync.FluidTankSyncService;
import app.fluidtank.sync.TankCallbacks;
import app.radar.deeplink.RadarUtils;

public final class CalibrateTankVolumeConfirmListener implements DialogInterface.OnClickListener {
    public final CalibrateTankVolumeFragment fragment;

    public CalibrateTankVolumeConfirmListener(CalibrateTankVolumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.saveCapacity();

        fragment.preferences.reset();
        // The repository must be a FluidTankSyncService. Otherwise the cast throws
        // ClassCastException after the capacity is saved but before any navigation.
        TankCallbacks tankRepository = fragment.tankRepository;
        ((FluidTankSyncService) tankRepository).queueSensor(fragment.tankSensor);

        DeviceTankSensor sensorId = fragment.tankSensor;
        // try_quit is not set here, so the fill-tank step receives false for it.
        FillTankAction action = new FillTankAction(sensorId, null);
        RadarUtils.navigateWithArgs(NavHostFragment.findNavController(fragment), action);
    }
}
