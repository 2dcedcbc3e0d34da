/*
 * Helpers for TankInfo settings objects. copyInto transfers preference values from one settings
 * object to another, and applyDefaults resets an object to a starting state for a tank type. Both
 * change and return the object passed in, so calls can be chained.
 */
package app.tank.sensor;

public final class TankConfigHelper {

    /**
     * Copies the user-set fields and returns target.

     */
    public <S extends TankInfo, T extends TankInfo> T copyInto(S source, T target) {
        // Only these fields are copied. The scale and offset factors, reference value, tank
        // dimensions, weight bounds, weight-based and warn-when-full flags, alarm level, default
        // capacity, selected index and configured flag all keep the target's values.
        target.setBlackWaterConsumption(source.getBlackWaterConsumption());
        target.setOffsetLevel(source.getPressure());
        target.setCapacityUnit(source.getCapacityUnit());

        target.setDieselConsumption(source.getDieselConsumption());
        target.setFluidColor(source.getFluidColor());

        target.setFreshWaterConsumption(source.getFreshWaterConsumption());
        target.setCapacity(source.getCapacity());
        target.setGasConsumptionHeating(source.getGasConsumptionHeating());
        target.setName(source.name());
        target.setReactionTime(source.getReactionTime());
        target.setShowUnfilledAmount(source.isShowUnfilledAmount());
        target.setTaraWeight(source.getTaraWeight());

        target.setCalibratedScaleEnabled(source.isEnabled());
        target.setCalibratedWeight(source.getCalibratedWeight());

        target.setTankType(source.getCalibration());
        target.setWarningLevel(source.getWarningLevel());
        target.setLevels(source.getLevels());

        target.setInvertedValues(source.isInvertedValues());
        return target;
    }

    /**
     * The shared baseline is set first and the type-specific values after it, so a type case can
     * override the baseline, as GasBottle does for the weight bounds and the weight-based flag.
     */
    public <TConfig extends TankInfo> TConfig applyDefaults (TConfig settings, TankType type) {

        settings.setScaleFactor(1f);
        settings.setOffsetFactor(1f);
        settings.setReferenceValue(12f);

        settings.setTankHeight(300f);
        settings.setTankLength(300f);

        settings.setMinimumWeight(0f);
        settings.setMaximumWeight(0f);

        settings.setWeightBased(false);

        // Levels are cleared to an empty array and, a few lines below, the name to an empty
        // string, so no earlier values survive a reset.
        settings.setLevels(new int[0]);
        settings.setSelectedIndex(0);

        settings.setName("");
        settings.setConfigured(false);

        // A null type passes this setter and then makes the switch throw NullPointerException.
        settings.setTankType(type);

        // Every TankType has a case, so every type gets a capacity, unit, alarm level, colour and
        // warn-when-full flag.
        switch (type) {
            case Water:
                settings.setDefaultCapacity(280f);
                settings.setCapacityUnit(CapacityUnit.Liters);
                settings.setAlarmLevel(20);
                settings.setFluidColor(TankColor.Blue);
                settings.setWarnWhenFull(false);
                break;

            // Gray and Black differ from the rest with alarm level 75 and warnWhenFull true; the
            // other types use 20 and false.
            case Gray:
                settings.setDefaultCapacity(280f);
                settings.setCapacityUnit(CapacityUnit.Liters);
                settings.setAlarmLevel(75);
                settings.setFluidColor(TankColor.Gray);
                settings.setWarnWhenFull(true);
                break;

            case Black:
                settings.setDefaultCapacity(280f);
                settings.setCapacityUnit(CapacityUnit.Liters);
                settings.setAlarmLevel(75);
                settings.setFluidColor(TankColor.Black);
                settings.setWarnWhenFull(true);
                break;

            // The only type with a default capacity other than 280 and a unit other than Liters:
            // 11 in Kilograms, with weights bounded from 10 to 30.
            case GasBottle:
                settings.setDefaultCapacity(11f);
                settings.setMinimumWeight(10f);
                settings.setMaximumWeight(30f);
                settings.setWeightBased(true);

                settings.setCapacityUnit(CapacityUnit.Kilograms);
                settings.setAlarmLevel(20);
                settings.setFluidColor(TankColor.Yellow);
                settings.setWarnWhenFull(false);
                break;

            case Individual:
                settings.setDefaultCapacity(280f);
                settings.setCapacityUnit(CapacityUnit.Liters);
                settings.setAlarmLevel(20);
                settings.setFluidColor(TankColor.Green);
                settings.setWarnWhenFull(false);
                settings.setConfigured(false);
                break;

            case Diesel:
                settings.setDefaultCapacity(280f);
                settings.setCapacityUnit(CapacityUnit.Liters);
                settings.setAlarmLevel(20);
                settings.setFluidColor(TankColor.Orange);
                settings.setWarnWhenFull(false);
                break;

            case Gas:
                settings.setDefaultCapacity(280f);
                settings.setCapacityUnit(CapacityUnit.Liters);
                settings.setAlarmLevel(20);
                settings.setFluidColor(TankColor.Yellow);
                settings.setWarnWhenFull(false);
                break;
        }

        return settings;
    }

}
