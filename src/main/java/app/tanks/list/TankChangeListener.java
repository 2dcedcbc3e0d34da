/*
 * Tire event handler for SensorSharePresenter. A record already in the list has its item rebuilt
 * in place. An unlisted one triggers a full reload of every item, because updateToken only
 * replaces items that already exist and so cannot add one.
 */
package app.tanks.list;

import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.PositionVisitor;
import app.tanks.core.calibration.TireSensorInfo;

/**
 * Updates the sensor list from a tire sensor event.
 */
public final class TankChangeListener implements PositionVisitor
{
    public final SensorSharePresenter presenter;

    public TankChangeListener(SensorSharePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void visit(TankRecord info, TireSensorInfo sensor)
    {
        if (this.presenter.containsToken(info))
        {
            this.presenter.updateToken(info);
        }
        else
        {
            presenter.state.tanks = presenter.loadSensors();
            ((SensorShareView) presenter.view).showTankInfo(presenter.state);
        }
    }
}
