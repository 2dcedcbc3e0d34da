/*
 * CalibrationManager attaches this listener to each calibration. After every recorded step it
 * cancels the sensor's ongoing notification once the calibration is complete; otherwise it reposts
 * the notification under the same tag, so the step count and expected amount update in place.
 */
package app.tank.calibration;

import app.tank.calibration.notification.CalibrationNotificationPresenter;
import app.util.ArgumentConsumer;

public final class SensorStateListener implements ArgumentConsumer<TankCalibration> {

    public final CalibrationManager manager;

    public SensorStateListener(CalibrationManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(TankCalibration t) {
        CalibrationManager m = manager;
        CalibrationNotificationPresenter notifier = (CalibrationNotificationPresenter) m.notifier;
        if (t.isComplete()) {
            notifier.cancelOngoing(t.sensor);
        } else {
            notifier.showOngoing(t.sensor, t);
        }
    }

}
