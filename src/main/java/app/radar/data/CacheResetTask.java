/*
 * Resets locally held sensor and profile state when released. The sync services' in-memory
 * collections are emptied, the TPMS sync service is marked not started, and the tank, tire and
 * share-token tables are cleared through their databases' transactions. Its four dependencies
 * arrive as interfaces, but release casts each to one concrete class, so any other implementation
 * fails with ClassCastException.
 */
package app.radar.data;

import app.state.lifecycle.Releasable;
import app.tank.sensor.ClearTankRecordsTransaction;
import app.tank.sensor.ShareTokenRepository;
import app.tank.sensor.SensorTableClearer;
import app.tank.sensor.TankSensorRepository;
import app.tank.sensor.TankTag;
import app.tanks.core.calibration.ClearTransaction;
import app.tanks.core.calibration.TireRepository;
import app.fluidtank.sync.FluidTankSyncService;
import app.fluidtank.sync.ProfileCache;
import app.fluidtank.sync.SensorSource;
import app.fluidtank.sync.TankCallbacks;
import app.fluidtank.sync.TpmsCallbacks;
import app.fluidtank.sync.TpmsRepository;
import app.fluidtank.sync.TpmsSyncService;

public final class CacheResetTask implements Releasable {

    public final TankCallbacks memoryCache;
    public final SensorSource diskCache;
    public final TpmsCallbacks pageCache;
    public final TankTag requestQueue;

    public CacheResetTask(
            TankCallbacks memoryCache,
            SensorSource diskCache,
            TpmsCallbacks pageCache,
            TankTag requestQueue) {
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
        this.pageCache = pageCache;
        this.requestQueue = requestQueue;
    }

    @Override
    public void release() {
        TankCallbacks memoryCache = this.memoryCache;
        SensorSource diskCache = this.diskCache;
        TpmsCallbacks pageCache = this.pageCache;
        TankTag requestQueue = this.requestQueue;

        // The in-memory sync collections are emptied before any database work, so a transaction
        // that throws later still leaves the memory state reset.
        FluidTankSyncService fms = (FluidTankSyncService)memoryCache;
        fms.lastReadings.clear();
        fms.pendingSensors.clear();
        fms.retrySensors.clear();

        TpmsSyncService pageManager = (TpmsSyncService)diskCache;
        pageManager.sensorsByDeviceId.clear();
        pageManager.pendingDeviceIds.clear();
        pageManager.started = false;

        TpmsRepository pageRepo = (TpmsRepository)pageCache;
        ProfileCache pageCacheVal = pageRepo.cache;
        // The position cache is cleared first, then the two table-clearing transactions run on the
        // stores reached through the same profile cache.
        pageCacheVal.positionCache.clear();
        ((TankSensorRepository)pageCacheVal.api).database.executeTransaction(ClearTankRecordsTransaction.INSTANCE);
        ((TireRepository)pageCacheVal.store).database.executeTransaction(ClearTransaction.INSTANCE);
        // The profile id is reset along with the cleared data, so the sensor source no longer
        // names a profile.
        pageRepo.sensorSource.profileId = null;

        ((ShareTokenRepository)requestQueue).database.executeTransaction(SensorTableClearer.INSTANCE);
    }

}
