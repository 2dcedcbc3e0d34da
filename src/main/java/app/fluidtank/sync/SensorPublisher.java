package app.fluidtank.sync;

/**
 * IFluidTankRemoteService under the name the level publishing helpers use; SensorValueParams is
 * inherited from it.
 */
public interface SensorPublisher extends IFluidTankRemoteService {
}
