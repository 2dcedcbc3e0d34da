/*
 * An empty interface; it declares no methods, constants or nested types.
 */
package app.fluidtank.sync;

public interface TankCallbacks {}
