package app.tanks.core.calibration;

/**
 * Declares no members of its own beyond TireBase.
 */
public interface TireEntity extends TireBase {}
