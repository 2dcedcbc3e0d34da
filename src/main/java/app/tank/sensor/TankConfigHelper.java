package app.tank.sensor;

public final class TankConfigHelper {

    /**
     * Copies the user-set fields and returns target.

     */
    public <S extends TankInfo, T extends TankInfo> T copyInto(S source, T target) {
        target.setOffset(source.getOffset());
        target.setOffsetLevel(source.getPressure());
        target.setUnit(source.getUnit());

        target.setMinimumLevel(source.getMinimumLevel());
        target.setSettings(source.getSettings());

        target.setMaximumLevel(source.getMaximumLevel());
        target.setCapacity(source.getCapacity());
        target.setLevelValue(source.getLevel());
        target.setName(source.name());
        target.setId(source.getId());
        target.setScaled(source.isScaled());
        target.setWeight(source.getWeight());

        // The calibrated-scale flag comes from isEnabled(). CapacityUnitsBase.getUnits reads the
        // same getter to pick its unit table.
        target.setActive(source.isEnabled());
        target.setTemperature(source.getTemperature());

        // The tank type comes from getCalibration(), the getter getUnits also uses.
        target.setCalibration(source.getCalibration());
        target.setColor(source.getColor());
        target.setLevels(source.getLevels());

        target.setCalibrated(source.isCalibrated());
        return target;
    }

    /**
     * Resets the shared fields first, then applies per-type values. A null type throws
     * NullPointerException at the switch, after the shared fields and setTankType have already
     * run.
     */
    public <TConfig extends TankInfo> TConfig applyDefaults (TConfig settings, TankType type) {

        settings.setMaximumLevel(1f);
        settings.setOffset(1f);
        settings.setMinimumLevel(12f);

        settings.setCapacity(300f);
        settings.setLevelValue(300f);

        settings.setWeight(0f);
        settings.setTemperature(0f);

        settings.setActive(false);

        // An empty array, not null, means no levels are stored.
        settings.setLevels(new int[0]);
        settings.setId(0);

        settings.setName("");
        settings.setCalibrated(false);

        settings.setCalibration(type);

        // Covers every TankType constant, so no default branch is needed.
        switch (type) {
            case Water:
                settings.setOffsetLevel(280f);
                settings.setUnit(CapacityUnit.Liters);
                settings.setColor(20);
                settings.setSettings(TankColor.Blue);
                settings.setScaled(false);
                break;

            // Gray and Black alarm at 75 and warn when full; the other liquid types alarm at 20.
            case Gray:
                settings.setOffsetLevel(280f);
                settings.setUnit(CapacityUnit.Liters);
                settings.setColor(75);
                settings.setSettings(TankColor.Gray);
                settings.setScaled(true);
                break;

            case Black:
                settings.setOffsetLevel(280f);
                settings.setUnit(CapacityUnit.Liters);
                settings.setColor(75);
                settings.setSettings(TankColor.Black);
                settings.setScaled(true);
                break;

            // GasBottle is the only weight-based default, in kilograms, with a 10–30 weight range.
            case GasBottle:
                settings.setOffsetLevel(11f);
                settings.setWeight(10f);
                settings.setTemperature(30f);
                settings.setActive(true);

                settings.setUnit(CapacityUnit.Kilograms);
                settings.setColor(20);
                settings.setSettings(TankColor.Yellow);
                settings.setScaled(false);
                break;

            case Individual:
                settings.setOffsetLevel(280f);
                settings.setUnit(CapacityUnit.Liters);
                settings.setColor(20);
                settings.setSettings(TankColor.Green);
                settings.setScaled(false);
                settings.setCalibrated(false);
                break;

            case Diesel:
                settings.setOffsetLevel(280f);
                settings.setUnit(CapacityUnit.Liters);
                settings.setColor(20);
                settings.setSettings(TankColor.Orange);
                settings.setScaled(false);
                break;

            case Gas:
                settings.setOffsetLevel(280f);
                settings.setUnit(CapacityUnit.Liters);
                settings.setColor(20);
                settings.setSettings(TankColor.Yellow);
                settings.setScaled(false);
                break;
        }

        return settings;
    }

}
