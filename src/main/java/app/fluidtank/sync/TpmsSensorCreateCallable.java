/*
 * Creates a remote TPMS sensor that links a device id to a profile id and yields the new sensor's
 * id. Both ids are fixed at construction but are checked only when call runs.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$CreateTpmsSensorRequest;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorIdModel;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class TpmsSensorCreateCallable implements Callable {
    public final TpmsSyncDependencies dependencies;
    public final String deviceId;
    public final String profileId;

    @Override
    public final Object call() {
        TpmsSyncDependencies dependencies = this.dependencies;
        String deviceId = this.deviceId;
        String profileId = this.profileId;
        ApiModels$CreateTpmsSensorRequest.CreateTpmsSensorRequestBuilder builder = ApiModels$CreateTpmsSensorRequest.builder();
        // A null id throws NullPointerException from call(), before the request model is built or
        // sent.
        Objects.requireNonNull(deviceId, "deviceId is marked non-null but is null");
        builder.deviceId = deviceId;
        Objects.requireNonNull(profileId, "profileId is marked non-null but is null");
        builder.profileId = profileId;
        // The request takes builder.deviceId and the local profileId, which hold the values just
        // checked.
        ApiModels$CreateTpmsSensorRequest sensor = new ApiModels$CreateTpmsSensorRequest(builder.deviceId, profileId);
        // The response is reduced to its id, and TpmsCreatedLogger sees that id on success.
        return dependencies.sensorApi.createSensor(sensor).map(ApiModels$TpmsSensorIdModel::getId).doOnSuccess(TpmsCreatedLogger.INSTANCE);
    }

    public TpmsSensorCreateCallable(TpmsSyncDependencies dependencies, String deviceId, String profileId) {
        this.dependencies = dependencies;
        this.deviceId = deviceId;
        this.profileId = profileId;
    }
}
