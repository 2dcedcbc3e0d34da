/*
 * Callable that reads the saved remote TPMS profile token from the settings store's prefs. It
 * returns the token in a Maybe, or an empty Maybe when the key is unset.
 */
package app.fluidtank.sync;

import java.util.Optional;

import app.tank.sensor.SettingsStore;

import java.util.concurrent.Callable;

public final class TpmsProfileTokenLoader implements Callable {
    public final TpmsProfileSync preferences;

    @Override
    public final Object call() {
        // The null default lets a missing key turn into an empty Maybe instead of a value.
        Optional ofNullable = Optional.ofNullable(((SettingsStore) this.preferences.settingsStore).prefs.getString("pref_remote_tpms_profile_token", null));
        return ofNullable.isPresent() ? io.reactivex.Maybe.just(ofNullable.get()) : io.reactivex.Maybe.empty();
    }

    public TpmsProfileTokenLoader(TpmsProfileSync tpmsProfileSync) {
        this.preferences = tpmsProfileSync;
    }
}
