package app.tank.calibration;

/**
 * The running tank calibrations; CalibrationManager implements it.
 */
public interface CalibrationSource {

    /** The sensor's running calibration, started now if there is none. */
    TankCalibration getOrCreate(de.galtario.supersense.ng.data.DeviceTankSensor sensor);

}
