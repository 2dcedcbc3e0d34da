/*
 * Posted after the general pressure slider changes; copies the store's current general interval
 * into the per-vehicle general slot for the current vehicle type.
 */
package app.settings.fragments;

import com.google.common.base.Preconditions;

import com.google.common.collect.Range;

import app.tank.sensor.SettingsStore;
import app.tanks.core.calibration.Pressure;

public final class ApplyUnboundedRangeRunnable implements Runnable {
    public final TpmsSettingsFragment fragment;

    public ApplyUnboundedRangeRunnable(TpmsSettingsFragment tpmsSettingsFragment) {
        this.fragment = tpmsSettingsFragment;
    }

    @Override
    public final void run() {
        TpmsSettingsFragment fragment = this.fragment;
        int vehicleType = ((SettingsStore) fragment.tpmsController).getVehicleType();
        SettingsStore settingsStore = (SettingsStore) fragment.tpmsController;
        Range<Pressure> generalPressureInterval = settingsStore.getGeneralPressureInterval();
        // Guava throws IllegalArgumentException with this message when either bound is missing, so
        // only a range with both ends reaches saveRange.
        Preconditions.checkArgument(generalPressureInterval.hasLowerBound() && generalPressureInterval.hasUpperBound(), "Unbounded range is not supported");
        settingsStore.saveRange(settingsStore.vehicleGeneralKey(vehicleType), generalPressureInterval);
    }
}
