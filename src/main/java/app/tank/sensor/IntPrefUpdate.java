/*
 * Realm transaction that turns one integer preference, identified by its preference key, into a
 * typed write on owner.configuration. Coded choices (capacity unit, tank type, fluid colour) are
 * mapped through nested switches, some numbers are scaled, and the rest are stored as given. After
 * any branch that completes, the owner updates the tank name for the key. TextPrefUpdate builds
 * instances of this class after parsing string values.
 */
package app.tank.sensor;

public final class IntPrefUpdate implements io.realm.Realm.Transaction {
    public final RealmTankPreferences owner;

    public final String key;
    public final int value;

    public IntPrefUpdate(RealmTankPreferences owner, String key, int value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        RealmTankPreferences prefs = owner;
        String key = this.key;
        int value = this.value;

        // Keys are compared with String.equals, so a null key throws NullPointerException before
        // any write happens.
        switch (key) {
            case "pref_sensor_capacity_unit":
                SensorConfigEntry config = prefs.configuration;
                CapacityUnit unit;
                // The codes follow their own order rather than the enum's: 0 Liters, 1 Kilograms,
                // 2 Grams, 3 Centimeters, 4 Meters, 5 Milligrams, 6 Tons.
                switch (value) {
                    case 0:
                        unit = CapacityUnit.Liters;
                        break;

                    case 1:
                        unit = CapacityUnit.Kilograms;
                        break;

                    case 2:
                        unit = CapacityUnit.Grams;
                        break;

                    case 3:
                        unit = CapacityUnit.Centimeters;
                        break;

                    case 4:
                        unit = CapacityUnit.Meters;
                        break;

                    case 5:
                        unit = CapacityUnit.Milligrams;
                        break;

                    case 6:
                        unit = CapacityUnit.Tons;
                        break;

                    default:
                        // Any code outside 0 to 6 throws here, so neither the unit write nor the
                        // tank name update is reached.
                        throw new IllegalArgumentException("Unhandled value:" + value);
                }
                // Reached only with a mapped unit, because every other code has already thrown.
                config.setCapacityUnit(unit);
                break;

            case "pref_sensor_reaction_time":
                // The int is multiplied by -1000.0 and truncated, so a value of 2 stores -2000.
                prefs.configuration.setReactionTime((int)(value * -1000.0));
                break;

            // The raw int is stored, without the scaling that the tara key below applies.
            case "pref_sensor_calibrated_weight":
                prefs.configuration.setCalibratedWeight(value);
                break;

            // Stored unscaled, whereas the next key divides by 10.
            case "pref_sensor_tara_weight_unbound":
                prefs.configuration.setTaraWeight(value);
                break;

            case "pref_sensor_tara_weight":
                // Float division keeps the fraction: 125 becomes 12.5.
                prefs.configuration.setTaraWeight(value / 10f);
                break;

            case "pref_sensor_tanktype":
                SensorConfigEntry entry = prefs.configuration;
                TankType tankType;
                // Code 3 has no case and throws like any other unmapped value; 6 maps to
                // Individual and 7 to GasBottle.
                switch (value) {
                    case 0:
                        tankType = TankType.Water;
                        break;
                    case 1:
                        tankType = TankType.Gray;
                        break;
                    case 2:
                        tankType = TankType.Black;
                        break;
                    case 4:
                        tankType = TankType.Diesel;
                        break;
                    case 5:
                        tankType = TankType.Gas;
                        break;
                    case 6:
                        tankType = TankType.Individual;
                        break;
                    case 7:
                        tankType = TankType.GasBottle;
                        break;
                    default:
                        throw new IllegalArgumentException("Unhandled value:" + value);
                }
                // Only the type is written; the unit and colour are not adjusted to match it.
                entry.setTankType(tankType);
                break;

            case "pref_sensor_fluidcolor":
                SensorConfigEntry config1 = prefs.configuration;
                TankColor color;
                // Codes 3 and 4 are unmapped and throw; 5 through 9 map to Yellow through Red in
                // TankColor's declared order.
                switch (value) {
                    case 0:
                        color = TankColor.Blue;
                        break;
                    case 1:
                        color = TankColor.Gray;
                        break;
                    case 2:
                        color = TankColor.Black;
                        break;
                    case 5:
                        color = TankColor.Yellow;
                        break;
                    case 6:
                        color = TankColor.Green;
                        break;
                    case 7:
                        color = TankColor.Turquoise;
                        break;
                    case 8:
                        color = TankColor.Orange;
                        break;
                    case 9:
                        color = TankColor.Red;
                        break;
                    default:
                        throw new IllegalArgumentException("Unhandled value:" + value);
                }
                config1.setFluidColor(color);
                break;

            case "pref_sensor_capacity":
                prefs.configuration.setOffsetLevel(value);
                break;

            case "pref_sensor_gas_consumption_heating":
                prefs.configuration.setGasConsumptionHeating(value);
                break;

            case "pref_sensor_warninglevel":
                prefs.configuration.setWarningLevel(value);
                break;

            case "pref_sensor_gas_consumption_cooking":
                prefs.configuration.setCapacity(value);
                break;

            case "pref_sensor_fresh_water_consumption":
                // Float division, as for the two consumption keys below, so 35 becomes 3.5.
                prefs.configuration.setFreshWaterConsumption(value / 10f);
                break;

            case "pref_sensor_black_water_consumption":
                prefs.configuration.setBlackWaterConsumption(value / 10f);
                break;

            case "pref_sensor_diesel_consumption":
                prefs.configuration.setDieselConsumption(value / 10f);
                break;

            default:
                // Unknown keys go here with Integer.class, and the name update after the switch
                // still follows if this call returns.
                RealmTankPreferences.unsupportedKey(key, Integer.class, value);
        }

        prefs.updateTankName(key);
    }
}
