/*
 * Fluid colours; IntPrefUpdate maps codes 0 to 2 and 5 to 9 onto them in declared order.
 */
package app.tank.sensor;

public enum TankColor {
    Blue,
    Gray,
    Black,
    Yellow,
    Green,
    Turquoise,
    Orange,
    Red,

}
