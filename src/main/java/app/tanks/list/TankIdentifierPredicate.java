/*
 * Guava predicate that matches tank items by comparing their sensor identifier with the record's
 * tank identifier. Only TankSensorItem instances are compared, and Objects.equal counts two null
 * identifiers as equal.
 */
package app.tanks.list;

import app.tank.sensor.TankRecord;
import app.utils.AppUtils;

public final class TankIdentifierPredicate implements com.google.common.base.Predicate
{
    public final TankRecord record;

    public TankIdentifierPredicate(TankRecord record)
    {
        this.record = record;
    }

    @Override
    public final boolean apply(Object tank)
    {
        boolean matched = false;
        TankSensorItem item = AppUtils.castOrNull((TankItem) tank, TankSensorItem.class);
        if (item != null)
        {
            matched = com.google.common.base.Objects.equal(item.sensor
                .identifier(), this.record.getTankIdentifier());
        }
        return matched;
    }
}
