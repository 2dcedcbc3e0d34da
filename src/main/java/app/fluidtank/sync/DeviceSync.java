/*
 * Links a local tank record to the remote device API. fetchDevices looks up the matching remote
 * device, and createDeviceAndGetId registers a new device and yields only its id. findDevice and
 * createDevice delegate to these two without change.
 */
package app.fluidtank.sync;

import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankSelectorTag;
import de.galtario.supersense.ng.services.network.ApiModels$DeviceIdModel;
import de.galtario.supersense.ng.services.network.ApiModels$DeviceModel;

import io.reactivex.Single;

public final class DeviceSync {
    public final TankSelectorTag remoteApi;
    public final DeviceApi deviceRemote;
    public final ProfileCache remoteConfig;
    public final io.reactivex.Scheduler scheduler;

    public final Single<String> createDeviceAndGetId(TankRecord tank) {
        // The first model argument stays null, and the display name and primary key describe the
        // tank; the response is reduced to its id, and RemoteDeviceCreatedLogger sees that id on
        // success.
        ApiModels$DeviceModel device = new ApiModels$DeviceModel(null, tank.getDisplayName(), tank.getPrimaryKey());
        return deviceRemote.createDevice(device).map(ApiModels$DeviceIdModel::getId).doOnSuccess(RemoteDeviceCreatedLogger.INSTANCE);
    }

    public DeviceSync(TankSelectorTag remoteApi, DeviceApi deviceRemote, ProfileCache remoteConfig, io.reactivex.Scheduler scheduler) {
        this.remoteApi = remoteApi;
        this.deviceRemote = deviceRemote;
        this.remoteConfig = remoteConfig;
        this.scheduler = scheduler;
    }

    public final io.reactivex.Maybe<ApiModels$DeviceModel> fetchDevices(TankRecord tank) {
        SensorType tankType = tank.getTankType();
        SensorType fluidTank = SensorType.FluidTank;
        // fluid tanks are looked up by name, all other devices by their key
        String dname = tankType == fluidTank ? tank.getDisplayName() : null;
        // Exactly one filter is set: a FluidTank record sends its display name and a null key, and
        // any other type sends its primary key and a null name.
        String tid = tank.getTankType() != fluidTank ? tank.getPrimaryKey() : null;
        // FirstOrEmpty turns the response into the returned Maybe, and RemoteDeviceFetchLogger
        // receives an emitted device before the subscriber does.
        return deviceRemote.fetchDevices(dname, tid, 1, 1, null, ApiModels$DeviceModel.ExpandedFields, ApiModels$DeviceModel.DefaultSort).flatMapMaybe(FirstOrEmpty.INSTANCE)
                .doOnSuccess(RemoteDeviceFetchLogger.INSTANCE);
    }

    /** fetchDevices under the name the device callables use. */
    public final io.reactivex.Maybe<ApiModels$DeviceModel> findDevice(TankRecord tank) {
        return fetchDevices(tank);
    }

    /** createDeviceAndGetId under the name the device callables use. */
    public final Single<String> createDevice(TankRecord tank) {
        return createDeviceAndGetId(tank);
    }
}
