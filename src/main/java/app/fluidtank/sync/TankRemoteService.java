package app.fluidtank.sync;

/**
 * IFluidTankRemoteService under the name the sensor value mappers use; SensorValueParams is
 * inherited from it.
 */
public interface TankRemoteService extends SyncHost {
}
