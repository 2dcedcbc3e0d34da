package app.fluidtank.sync;

/**
 * TankCallbacks under the name FluidTankSyncService implements; it adds no members.
 */
public interface Lifecycle extends TankCallbacks {}
