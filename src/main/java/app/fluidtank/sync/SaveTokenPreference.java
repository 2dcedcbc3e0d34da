package app.fluidtank.sync;

import androidx.core.util.Pair;

import app.tank.sensor.SettingsStore;

import io.reactivex.functions.Consumer;

/**
 * Keeps a resolved (token, id) pair: the id as profileId, which PendingSettingsCallable hands out
 * from then on, and the token in the preference TpmsProfileTokenLoader reads.
 */
public final class SaveTokenPreference implements Consumer {
    public final TpmsProfileSync profileSync;

    public SaveTokenPreference(TpmsProfileSync profileSync) {
        this.profileSync = profileSync;
    }

    @Override
    public final void accept(Object o) {
        TpmsProfileSync profileSync = this.profileSync;
        Pair pair = (Pair) o;
        profileSync.profileId = (String) pair.second;
        ((SettingsStore) profileSync.tire).prefs.edit().putString("pref_remote_tpms_profile_token", (String) pair.first).apply();
    }
}
