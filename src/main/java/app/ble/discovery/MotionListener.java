/*
 * Scanner callback that also receives a single integer motion intensity.
 */
package app.ble.discovery;

public interface MotionListener extends ConnectableScanner {
    void onMotion(int intensity);
}
