package app.tank.calibration;

/**
 * Declares no members; CalibrationManager implements it only as a type.
 */
public interface CalibrationSource {

}
