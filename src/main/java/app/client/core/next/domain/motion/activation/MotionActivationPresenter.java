package app.client.core.next.domain.motion.activation;

import java.util.Map;

import app.client.core.next.service.MotionDirectionService;
import app.motion.sensors.MotionSensorEntity;
import app.tanks.core.sensor.SensorKey;
import app.tanks.detail.TankDetailView;
import app.ui.mvp.BasePresenter;
import app.ui.mvp.Router;

/**
 * What the sensor selection reads from the activation screen's presenter (TankDetailPresenter):
 * the sensors as shown, and the service that arms their directions.
 */
public abstract class MotionActivationPresenter extends BasePresenter<TankDetailView, Router>
        implements MotionActivationContract {

    public Map<SensorKey, MotionSensorEntity> sensors;
    public MotionDirectionService directionService;
}
