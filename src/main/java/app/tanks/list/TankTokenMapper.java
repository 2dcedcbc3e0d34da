package app.tanks.list;

import app.tank.sensor.TankRecord;

/**
 * Maps list items. Items accepted by the predicate become a new tire item for the record, and all
 * others pass through unchanged.
 */
public final class TankTokenMapper implements e.g.b.a.f_2
{
    public final SensorSharePresenter presenter;
    public final e.g.b.a.m_2 predicate;
    public final TankRecord record;

    public TankTokenMapper(SensorSharePresenter presenter, e.g.b.a.m_2 predicate,
        TankRecord record)
    {
        this.presenter = presenter;
        this.predicate = predicate;
        this.record = record;
    }

    @Override
    public final Object apply(Object item)
    {
        TankItem tank = (TankItem) item;
        if (this.predicate.apply(tank))
        {
            return this.presenter.createTokenItem(this.record);
        }
        return tank;
    }

}
