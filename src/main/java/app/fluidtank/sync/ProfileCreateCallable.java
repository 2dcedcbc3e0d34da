package app.fluidtank.sync;

import androidx.core.util.Pair;

import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileTokenModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileUpdateModel;

import java.util.concurrent.Callable;

/**
 * Creates a remote TPMS profile from the current settings. Like ProfileTokenMapper, the result is
 * the pair of its token and its id.
 */
public final class ProfileCreateCallable implements Callable {
    public final TpmsProfileSync profileSync;

    public ProfileCreateCallable(TpmsProfileSync profileSync) {
        this.profileSync = profileSync;
    }

    @Override
    public final Object call() {
        TpmsProfileSync profileSync = this.profileSync;
        ApiModels$TpmsProfileUpdateModel profile = profileSync.remoteSource.map(profileSync.tire);
        return profileSync.api.createProfile(profile).doOnSuccess(TpmsProfileCreatedConsumer.INSTANCE)
                .map(created -> new Pair<>(((ApiModels$TpmsProfileTokenModel) created).getToken(), ((ApiModels$TpmsProfileTokenModel) created).getId()));
    }
}
