package app.fluidtank.sync;

/**
 * The remote service that FluidTankSyncService publishes readings and configurations to; it adds
 * no members to IFluidTankRemoteService.
 */
public interface SyncHost extends IFluidTankRemoteService {
}
