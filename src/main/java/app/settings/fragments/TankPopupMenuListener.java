/*
 * Opens a per-tank popup menu when a tank row is clicked. It records the clicked sensor on the
 * FluidLevelFragment, which also receives the menu's item clicks. It shows the menu with icons
 * through MenuPopupHelper, then sets which items are visible and enabled from the tank type, the
 * calibration state and any refill plan.
 */
package app.settings.fragments;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import app.tank.listeners.TankListAdapter;
import app.tank.sensor.TankType;
import app.tank.calibration.CalibrationManager;
import app.tank.calibration.CalibrationSource;
import app.refill.RefillManager;
import app.tanks.model.TankSensorReading;

import androidx.appcompat.widget.PopupMenu;

import de.galtario.digicamper.R;
import de.galtario.supersense.fragment.FluidLevelFragment;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.Objects;

public final class TankPopupMenuListener implements TankListAdapter.TankClickListener {
    public final FluidLevelFragment fragment;

    public TankPopupMenuListener(FluidLevelFragment fluidLevelFragment) {
		this.fragment = fluidLevelFragment;
	}

	@Override
	public final void onTankClick(View view, TankSensorReading tank) {
        FluidLevelFragment fragment = this.fragment;
        int flags = FluidLevelFragment.DEFAULT_FLAGS;
        Objects.requireNonNull(fragment);
        // Set before the menu appears so the fragment's item handler can read which sensor the
        // chosen action targets.
        fragment.selectedSensor = tank.sensor;
        Context context = fragment.requireContext();
        PopupMenu tankSettingsPopup = new PopupMenu(context, view);
        tankSettingsPopup.setOnMenuItemClickListener(fragment);
        tankSettingsPopup.inflate(R.menu.popup_menu_tank);
        // MenuPopupHelper is used so setForceShowIcon can show the menu icons; it displays this
        // same menu object, so the changes below act on the items being shown.
        androidx.appcompat.view.menu.MenuPopupHelper popupHelper = new androidx.appcompat.view.menu.MenuPopupHelper(fragment.requireContext(), (androidx.appcompat.view.menu.MenuBuilder) tankSettingsPopup.getMenu(), view, false, R.attr.popupMenuStyle, 0);
        popupHelper.setForceShowIcon(true);
        popupHelper.show();

        android.view.Menu menu = tankSettingsPopup.getMenu();
        boolean isWaterTank = tank.getType() == TankType.Water;

        CalibrationSource calibrationSource = fragment.calibrationSource;
        DeviceTankSensor selectedSensor = fragment.selectedSensor;
        // The two casts require the fragment's components to be a CalibrationManager and a
        // RefillManager.
        boolean isCalibrating = ((CalibrationManager) calibrationSource).isCalibrating(selectedSensor);
        DeviceTankSensor sensor = tank.sensor;
        boolean hasRefillPlan = ((RefillManager) fragment.refillComponent).entries.containsKey(sensor);

        // Worked case: a water tank under calibration shows both the fill and calibrate items, but
        // fill, edit and the debug refill items are disabled.
        menu.findItem(R.id.item_filltank).setVisible(isWaterTank);
        menu.findItem(R.id.item_calibrate).setVisible(isCalibrating);

        MenuItem filltankMenuItem = menu.findItem(R.id.item_filltank);
        boolean fillEnabled = !isCalibrating;
        filltankMenuItem.setEnabled(fillEnabled);
        // Editing additionally needs no refill plan for this sensor, meaning no key for it in the
        // refill entries.
        menu.findItem(R.id.item_edit).setEnabled(!isCalibrating && !hasRefillPlan);
        menu.findItem(R.id.action_debug_start_refill).setEnabled(fillEnabled);
        menu.findItem(R.id.action_debug_stop_refill).setEnabled(fillEnabled);

        boolean isDebugModeEnabled = false;
        MenuItem action_debug_start_refill = menu.findItem(R.id.action_debug_start_refill);
        MenuItem action_debug_stop_refill = menu.findItem(R.id.action_debug_stop_refill);

        // With isDebugModeEnabled false, the debug refill items stay hidden whatever their enabled
        // state.
        action_debug_start_refill.setVisible(isDebugModeEnabled);
        action_debug_stop_refill.setVisible(isDebugModeEnabled);
	}
}
