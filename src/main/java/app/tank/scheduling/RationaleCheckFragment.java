/*
 * Base screen that checks the app-wide Bluetooth and location states before work that needs them.
 * If a state is off while devices are stored, it opens a rationale screen for a result. onCreate
 * must run first, because it fills the three state fields from the App object that the checks
 * read. Each check returns true only when it started such a screen, and onActivityResult consumes
 * the two request codes those screens come back with.
 */
package app.tank.scheduling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.galtario.supersense.App;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import app.ble.discovery.TankEvents;
import app.alarm.tank.SensorManager;
import app.state.callback.StateObserver;
import g.a.a.o0.a.sensorstate.SensorSource;
import app.ui.base.NavigationActivity;
import app.ui.mvp.Router;

public abstract class RationaleCheckFragment extends NavigationActivity implements Router {

    public StateObserver locationState;
    public SensorSource bluetoothState;
    public TankEvents deviceStore;

    // results of the rationale screens started below
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 5001 and 5002 are the ones passed in checkBluetoothEnabled and
        // checkLocationEnabled; any other code goes on to the superclass.
        switch (requestCode) {
            case 5001:
                if (resultCode != Activity.RESULT_OK) {
                    timber.log.Timber.w("Bluetooth is not enabled", new Object[0]);
                }
                break;
            case 5002:
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context must be the App class, or this cast throws ClassCastException.
        final App app = ((App) requireContext().getApplicationContext());

        this.deviceStore = app.deviceStore;
        this.bluetoothState = app.bluetoothState;
        this.locationState = app.locationState;
    }

    public final boolean checkBluetoothEnabled() {
        // Asks only when the state is anything but 1 and at least one device is stored, so an
        // empty device list returns false without prompting. deviceStore must be a SensorManager
        // for the cast to succeed.
        if (this.bluetoothState.getState() != 1 &&
                !((SensorManager) this.deviceStore).getDevices().isEmpty()) {
            startActivityForResult(
                    RationaleActivity.createIntent(
                            requireContext(),
                            RationaleActivity.RationaleIntention.Bluetooth
                    ),
                    5001
            );

            return true;
        }

        return false;
    }

    public final boolean checkLocationEnabled() {
        // Same rule as checkBluetoothEnabled, but it reads locationState and uses request code
        // 5002.
        if (this.locationState.getState() != 1 &&
                !((SensorManager) this.deviceStore).getDevices().isEmpty()) {
            startActivityForResult(
                    RationaleActivity.createIntent(
                            requireContext(),
                            RationaleActivity.RationaleIntention.LocationRequired
                    ),
                    5002
            );

            return true;
        }

        return false;
    }


    /** Same as checkBluetoothEnabled (true when it asked), under the name the wheels screen calls. */
    public final boolean permissionOk() {
        return checkBluetoothEnabled();
    }

    /** Same as checkLocationEnabled, under the name the wheels screen calls. */
    public final boolean checkPermissions() {
        return checkLocationEnabled();
    }
}
