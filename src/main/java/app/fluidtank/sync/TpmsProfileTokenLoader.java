package app.fluidtank.sync;

import j$.util.Optional;

import app.tank.sensor.SettingsStore;

import java.util.concurrent.Callable;

import k.a.j0.e.c.f_2;

public final class TpmsProfileTokenLoader implements Callable {
    public final TpmsProfileSync preferences;

    @Override
    public final Object call() {
        // Optional.ofNullable filters out only null, so a stored empty string still counts as
        // present.
        Optional ofNullable = Optional.ofNullable(((SettingsStore) this.preferences.settingsStore).prefs.getString("pref_remote_tpms_profile_token", null));
        return ofNullable.isPresent() ? k.a.m_2.h(ofNullable.get()) : f_2.j;
    }

    public TpmsProfileTokenLoader(TpmsProfileSync tpmsProfileSync) {
        this.preferences = tpmsProfileSync;
    }
}
