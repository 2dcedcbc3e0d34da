/*
 * Callback that receives four integer level values in one call.
 */
package app.ble.discovery;

public interface LevelListener {
    void onLevel(int clockwise, int horizontalClockwise, int counterClockwise, int horizontalCounterClockwise);
}
