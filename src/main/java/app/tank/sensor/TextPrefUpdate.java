/*
 * Realm transaction for preferences that arrive as strings. The name is written directly, and
 * numeric keys are parsed and passed on as an IntPrefUpdate that the owner runs. A null value is
 * treated as an empty string in every case.
 */
package app.tank.sensor;

import app.utils.AppUtils;

import com.google.common.base.Strings;

public final class TextPrefUpdate implements io.realm.Realm.Transaction {

    public final RealmTankPreferences owner;

    public final String key;
    public final String value;

    public TextPrefUpdate(RealmTankPreferences owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void execute(io.realm.Realm realm) {

        RealmTankPreferences prefs = owner;
        String key = this.key;
        String value = this.value;

        IntPrefUpdate t;

        switch (key) {

            case "pref_sensor_name":
                // Returns here, so the name branch never starts a second transaction.
                prefs.configuration.setName(Strings.nullToEmpty(value));
                prefs.updateTankName(key);
                return;

            case "pref_sensor_calibrated_weight":
            case "pref_sensor_tara_weight_unbound":
                // Parsed with AppUtils.toInt, with 0 as its second argument.
                int iV = AppUtils.toInt(Strings.nullToEmpty(value), 0);
                t = new IntPrefUpdate(prefs, key, iV);
                break;

            case "pref_sensor_tanktype":
            case "pref_sensor_capacity_unit":
            case "pref_sensor_fluidcolor":
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric value,
                // so a null value also fails here.
                int intValue = Integer.parseInt(Strings.nullToEmpty(value));
                t = new IntPrefUpdate(prefs, key, intValue);
                break;

            default:
                RealmTankPreferences.unsupportedKey(key, String.class, value);
                return;
        }
        prefs.runTransaction(t);
    }
}
