/*
 * The seven tank kinds; each one has defaults in TankConfigHelper.applyDefaults and units in
 * CapacityUnitsBase.
 */
package app.tank.sensor;

public enum TankType {
    Water,
    Gray,
    Black,
    Diesel,
    Gas,
    Individual,
    GasBottle;

    TankType() {

    }
}
