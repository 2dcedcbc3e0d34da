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
    /**
     * Set instead of profileSync when TpmsRepository.createProfile asks for the remote tank of a
     * sensor of the remote device: the tank is found or created (FetchTankIdTask).
     */
    public final FetchTankIdTask tankTask;

    public ProfileCreateCallable(TpmsProfileSync profileSync) {
        this.profileSync = profileSync;
        this.tankTask = null;
    }

    public ProfileCreateCallable(FluidTankRemoteRepository repository, de.galtario.supersense.ng.data.DeviceTankSensor sensor, String deviceId) {
        this.profileSync = null;
        this.tankTask = new FetchTankIdTask(repository, sensor, deviceId);
    }

    @Override
    public final Object call() {
        if (tankTask != null) {
            return tankTask.call();
        }
        TpmsProfileSync profileSync = this.profileSync;
        ApiModels$TpmsProfileUpdateModel profile = profileSync.remoteSource.map(profileSync.tire);
        return profileSync.api.createProfile(profile).doOnSuccess(TpmsProfileCreatedConsumer.INSTANCE)
                .map(created -> new Pair<>(((ApiModels$TpmsProfileTokenModel) created).getToken(), ((ApiModels$TpmsProfileTokenModel) created).getId()));
    }
}
