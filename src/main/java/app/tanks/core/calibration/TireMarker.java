package app.tanks.core.calibration;

/**
 * Declares no members; types take part by implementing it.
 */
public interface TireMarker {
}
