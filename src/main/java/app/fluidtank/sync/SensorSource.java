/*
 * Marker interface with no members; implementing it adds no methods.
 */
package app.fluidtank.sync;

public interface SensorSource {
}
