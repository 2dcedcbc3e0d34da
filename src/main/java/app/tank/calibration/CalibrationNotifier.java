/*
 * A marker type with no methods; callers cast it to CalibrationNotificationPresenter for any
 * notification work.
 */
package app.tank.calibration;

public interface CalibrationNotifier {

}
