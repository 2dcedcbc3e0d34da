package de.galtario.supersense;

import app.ble.discovery.ResultListener;
import app.fluidtank.sync.FluidTankSyncService;
import app.main.SupersenseApplication;
import app.tank.calibration.CalibrationSource;

/**
 * The application. Its component (see {@link app.main.AppComponent}) creates the services and
 * hands them to the fields below when the app starts.
 */
public class App extends SupersenseApplication {

    public static int state;
    public static int flags;

    public CalibrationSource calibrationSource;
    public FluidTankSyncService fluidTankSyncService;
    public ResultListener scanResultListener;

    /**
     * Gives out the application's component.
     */
    public interface ComponentProvider {
    }
}
