/*
 * Guava function used by updateToken: each item the predicate accepts becomes a fresh
 * createTokenItem of the record, and every other item is returned unchanged, so the list keeps its
 * length. It runs lazily, when the list is sorted.
 */
package app.tanks.list;

import app.tank.sensor.TankRecord;

public final class TankTokenMapper implements com.google.common.base.Function
{
    public final SensorSharePresenter presenter;
    public final com.google.common.base.Predicate predicate;
    public final TankRecord record;

    public TankTokenMapper(SensorSharePresenter presenter, com.google.common.base.Predicate predicate,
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
