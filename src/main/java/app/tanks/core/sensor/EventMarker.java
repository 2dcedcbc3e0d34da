/*
 * Empty marker interface; implementers take on no methods.
 */
package app.tanks.core.sensor;

public interface EventMarker {
}
