/*
 * Realm transaction that writes one boolean preference into owner.configuration. It picks the
 * setter from the preference key, then asks the owner to update the tank name for that key. Keys
 * it does not know go to RealmTankPreferences.unsupportedKey along with Boolean.class.
 */
package app.tank.sensor;

public final class BoolPrefUpdate implements io.realm.Realm.Transaction {

    public final RealmTankPreferences owner;

    public final String key;
    public final boolean value;

    public BoolPrefUpdate(RealmTankPreferences owner, String key, boolean value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        RealmTankPreferences prefs = owner;
        String key = this.key;
        boolean value = this.value;

        switch (key) {

            case "pref_sensor_calibrated_scale_enabled":
                prefs.configuration.setCalibratedScaleEnabled(value);
                break;

            case "pref_sensor_show_unfilledamount":
                prefs.configuration.setShowUnfilledAmount(value);
                break;

            case "pref_inverted_values":
                prefs.configuration.setInvertedValues(value);
                break;

            default:
                RealmTankPreferences.unsupportedKey(key, Boolean.class, value);
        }

        // This runs after whichever branch completes, so the name is refreshed alike for all three
        // known keys.
        prefs.updateTankName(key);
    }
}
