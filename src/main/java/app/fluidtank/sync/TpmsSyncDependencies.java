package app.fluidtank.sync;

/**
 * Bundles the sensor API, profile cache and scheduler used to create TPMS sensors; all fields are
 * final.
 */
public final class TpmsSyncDependencies {
    public final TpmsSensorApi sensorApi;
    public final ProfileCache profileCache;
    public final k.a.x scheduler;

    public TpmsSyncDependencies(TpmsSensorApi sensorApi, ProfileCache profileCache, k.a.x scheduler) {
        this.sensorApi = sensorApi;
        this.profileCache = profileCache;
        this.scheduler = scheduler;
    }
}
