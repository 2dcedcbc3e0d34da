/*
 * A Guava function that maps a tracked discovery entry to its device field; any other input type
 * fails with ClassCastException.
 */
package app.ble.discovery;

public final class SessionResultExtractor implements com.google.common.base.Function {
    public static final SessionResultExtractor INSTANCE = new SessionResultExtractor();

    @Override
    public Object apply(Object input) {
        BleDiscoveryManager.TrackedDevice trackedDevice = (BleDiscoveryManager.TrackedDevice) input;
        return trackedDevice.device;
    }
}
