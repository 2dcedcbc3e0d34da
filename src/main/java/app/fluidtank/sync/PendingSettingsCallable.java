package app.fluidtank.sync;

import java.util.concurrent.Callable;

import k.a.j0.e.c.f_2;

public final class PendingSettingsCallable implements Callable {
    public final TpmsProfileSync profileSync;

    @Override
    public final Object call() {
        TpmsProfileSync profileSync = this.profileSync;
        // profileId is read on every call, so a later assignment is picked up.
        return e.g.a.c.a_2.Z(profileSync.profileId) ? f_2.j : k.a.m_2.h(profileSync.profileId);
    }

    public PendingSettingsCallable(TpmsProfileSync profileSync) {
        this.profileSync = profileSync;
    }
}
