/*
 * Holds the TPMS sensor API, the profile cache and the scheduler needed by the tyre sensor sync
 * code; tpmsApi and repositories are second references to the same two objects.
 */
package app.fluidtank.sync;

public final class TpmsSyncDependencies {
    public final TpmsSensorApi sensorApi;
    public final ProfileCache profileCache;
    public final io.reactivex.Scheduler scheduler;
    /** sensorApi and profileCache under the names the tyre sensor helpers read. */
    public final TpmsSensorApi tpmsApi;
    public final ProfileCache repositories;

    public TpmsSyncDependencies(TpmsSensorApi sensorApi, ProfileCache profileCache, io.reactivex.Scheduler scheduler) {
        this.sensorApi = sensorApi;
        this.profileCache = profileCache;
        this.scheduler = scheduler;
        this.tpmsApi = sensorApi;
        this.repositories = profileCache;
    }
}
