/*
 * Exposes one managed SensorConfigEntry as a key-value preference store. The getters switch on
 * preference keys and read the entry's fields, scaling or remapping some of them to stored
 * integers, and an unknown key throws UnsupportedOperationException. The setters and the reset,
 * id, level and type writes each wrap an update object in runTransaction, so a write joins an open
 * Realm transaction or starts its own. On a tank type key, updateTankName uses the callback set by
 * setCallback to reapply the type on the presenter's preferences and refresh its view.
 */
package app.tank.sensor;

import com.google.common.base.Objects;

import app.tanks.poll.TankPollPresenter;
import app.tanks.poll.TankPollView;

import lombok.NonNull;

import java.util.Locale;

public final class RealmTankPreferences extends CapacityUnitsBase {
    public final SensorConfigEntry configuration;
    public final TankConfigHelper helper;
    public final io.realm.Realm realm;
    /**
     * Set by setCallback; updateTankName casts it to TankPollPresenter, so any other
     * CapacityMarker here makes that method throw ClassCastException.
     */
    public CapacityMarker listener;

    public RealmTankPreferences(@NonNull io.realm.Realm aRealm, @NonNull SensorConfigEntry aConfiguration, TankConfigHelper aHelper) {
        realm = aRealm;
        configuration = aConfiguration;
        helper = aHelper;

        // Getters read the entry's fields live and setters change it inside Realm transactions, so
        // an unmanaged copy is refused with IllegalArgumentException.
        final boolean managed = io.realm.RealmObject.isManaged(configuration);
        if (!managed) {
            throw new IllegalArgumentException("Realm configuration model is not managed");
        }
    }

    // Runs the operation directly when a transaction is already open, otherwise in a new one.
    public final void runTransaction(io.realm.Realm.Transaction operation) {
        // Realm cannot nest transactions, so calling executeTransaction while one is open would
        // fail; this lets setters be called from inside another write.
        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }
    }

    @Override
    public boolean getBoolean(String theKey, boolean theDefaultValue) {
        switch (theKey) {
            case "pref_sensor_calibrated_scale_enabled":
                return configuration.isCalibratedScaleEnabled();
            case "pref_inverted_values":
                return configuration.isInvertedValue();
            case "pref_sensor_show_unfilledamount":
                return configuration.isShownAsUnfilledAmount();
            case "pref_calibrate_specific_tank":
                return configuration.isActive();
            default:
                // unsupportedKey always throws, so the AssertionError below only satisfies the
                // compiler's need for a return or throw; the default value is only quoted in the
                // message.
                unsupportedKey(theKey, Boolean.class, theDefaultValue);
        }
        throw new AssertionError();
    }

    @Override
    public int getInt(String theKey, int theDefaultValue) {
        switch (theKey) {
            case "pref_sensor_warninglevel":
                return configuration.getWarningLevel();
            case "pref_sensor_capacity_unit":
                return configuration.getUnit().getIndex();
            case "pref_sensor_reaction_time":
                // The stored value is divided by -1000 and truncated toward zero: a stored -5000
                // gives 5, and -2500 gives 2.
                return (int) (configuration.getReactionTime() / -1000d);
            case "pref_sensor_tanktype":
                TankType type = configuration.getCalibration();
                // maps the enum position to the stored preference value
                switch (type.ordinal()) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        // Ordinals 3 to 6 shift up by one, so preference value 3 is never
                        // produced: ordinal 3 is stored as 4.
                        return 4;
                    case 4:
                        return 5;
                    case 5:
                        return 6;
                    case 6:
                        return 7;
                    default:
                        throw new IllegalArgumentException("Unhandled value:" + type);
                }
            case "pref_sensor_tara_weight":
                // Scaled by ten and rounded, keeping one decimal: a tara weight of 2.34 gives 23,
                // while pref_sensor_tara_weight_unbound below gives 2.
                return Math.round(10 * configuration.getTaraWeight());
            case "pref_sensor_capacity":
                return Math.round(configuration.getPressure());
            case "pref_sensor_calibrated_weight":
                // Negative calibrated weights read as 0.
                return Math.max(0, Math.round(configuration.getCalibratedWeight()));
            case "pref_sensor_fluidcolor":
                TankColor value = configuration.getSettings();
                // maps the enum position to the stored preference value
                switch (value.ordinal()) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        // Ordinals 3 to 7 shift up by two, leaving values 3 and 4 unused: ordinal
                        // 3 becomes 5 and ordinal 7 becomes 9.
                        return 5;
                    case 4:
                        return 6;
                    case 5:
                        return 7;
                    case 6:
                        return 8;
                    case 7:
                        return 9;
                    default:
                        throw new IllegalArgumentException("Unhandled value:" + value);
                }
            case "pref_sensor_tara_weight_unbound":
                return Math.round(configuration.getTaraWeight());
            case "pref_sensor_fresh_water_consumption":
                // Consumption values are returned as tenths: 1.25 becomes 13, since Math.round
                // rounds halves up.
                return Math.round(configuration.getFreshWaterConsumption() * 10);
            case "pref_sensor_diesel_consumption":
                return Math.round(configuration.getDieselConsumption() * 10);
            case "pref_sensor_black_water_consumption":
                return Math.round(configuration.getBlackWaterConsumption() * 10);
            case "pref_sensor_gas_consumption_cooking":
                return Math.round(configuration.getCapacity());
            case "pref_sensor_gas_consumption_heating":
                return Math.round(configuration.getGasHeatingConsumption());
            default:
                unsupportedKey(theKey, Integer.class, theDefaultValue);
        }
        throw new AssertionError();
    }

    @Override
    public String getString(String theKey, String theDefaultValue) {
        switch (theKey) {
            case "pref_sensor_name":
                return configuration.getName();
            case "pref_sensor_capacity_unit":
            case "pref_sensor_tanktype":
            case "pref_sensor_fluidcolor":
                // These keys are all handled by getInt, so its default is never used; the text is
                // the same mapped integer, e.g. a tank type at ordinal 4 reads as "5".
                return String.valueOf(getInt(theKey, Integer.MIN_VALUE));
            case "pref_sensor_tara_weight_unbound":
            case "pref_sensor_calibrated_weight":
                return String.valueOf(getInt(theKey, 0));
            default:
                unsupportedKey(theKey, String.class, null);
        }
        throw new AssertionError();
    }

    /**
     * Always throws UnsupportedOperationException naming the key, the expected type and the
     * caller's default, e.g. Key 'x' for type 'class java.lang.Boolean' is not implemented: false.
     */
    public static <T> void unsupportedKey(String theKey, Class<T> keyClass, T theDefaultValue) {
        throw new UnsupportedOperationException(String.format(Locale.ROOT, "Key '%s' for type '%s' is not implemented: %s", theKey, keyClass, String.valueOf(theDefaultValue)));
    }

    @Override
    public void setBoolean(String theKey, boolean theValue) {
        // Each write is wrapped in an update object built with this instance and run through
        // runTransaction; the put methods reach the same path via the set methods.
        runTransaction(new BoolPrefUpdate(this, theKey, theValue));
    }

    @Override
    public void setInt(String theKey, int theValue) {
        runTransaction(new IntPrefUpdate(this, theKey, theValue));
    }

    @Override
    public void setString(String theKey, String theValue) {
        runTransaction(new TextPrefUpdate(this, theKey, theValue));
    }

    @Override
    public void putBoolean(String theKey, boolean theValue) {
        setBoolean(theKey, theValue);
    }

    @Override
    public void putInt(String theKey, int theValue) {
        setInt(theKey, theValue);
    }

    @Override
    public void putString(String theKey, String theValue) {
        setString(theKey, theValue);
    }

    @Override
    public TankInfo getSettings() {
        // Returns the managed entry itself, so its fields reflect later writes made through this
        // object.
        return configuration;
    }

    @Override
    public void reset() {
        runTransaction(new ClearIdsAction(this));
    }

    @Override
    public void setIds(int[] theIds) {
        runTransaction(new IdsPrefUpdate(this, theIds));
    }

    @Override
    public void setLevel(float theLevel) {
        runTransaction(new FloatPrefUpdate(this, theLevel));
    }

    @Override
    public void setType(TankType theType) {
        runTransaction(new TankTypeTransaction(this, theType));
    }

    @Override
    public void setCallback(CapacityMarker callback) {
        listener = callback;
    }

    public final void updateTankName(String theKey) {
        // Read once into a local so a concurrent setCallback cannot change it between the null
        // check and the cast.
        final CapacityMarker listenerCopy = listener;
        if (listenerCopy != null) {
            final TankPollPresenter presenter = (TankPollPresenter) listenerCopy;
            if (Objects.equal("pref_sensor_tanktype", theKey)) {
                // keep the tank name across the type change
                final String name = presenter.preferences.getSettings().name();
                final CapacityUnitsBase preferences = presenter.preferences;
                preferences.setType(preferences.getSettings().getCalibration());
                presenter.preferences.setString("pref_sensor_name", name);
                ((TankPollView) presenter.view).refreshPreferences();
                // The view reloads its preferences before updateState runs, so both see the
                // rewritten values.
                presenter.updateState();
            }
        }
    }
}
