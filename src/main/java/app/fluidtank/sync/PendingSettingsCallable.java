/*
 * Yields the profile sync's current profileId as a Maybe, or empty when it is null or empty;
 * TpmsProfileSync defers this, so the field is read at each subscription.
 */
package app.fluidtank.sync;

import com.google.common.base.Strings;

import java.util.concurrent.Callable;

public final class PendingSettingsCallable implements Callable {
    public final TpmsProfileSync profileSync;

    @Override
    public final Object call() {
        TpmsProfileSync profileSync = this.profileSync;
        return Strings.isNullOrEmpty(profileSync.profileId) ? io.reactivex.Maybe.empty() : io.reactivex.Maybe.just(profileSync.profileId);
    }

    public PendingSettingsCallable(TpmsProfileSync profileSync) {
        this.profileSync = profileSync;
    }
}
