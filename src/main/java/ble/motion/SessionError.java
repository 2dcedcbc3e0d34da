/*
 * Reasons a session can fail: Bluetooth off, rejection, timeout or an unexpected protocol.
 */
package ble.motion;

public enum SessionError {
    BluetoothDisabled,
    Rejected,
    Timeout,
    InvalidProtocol
}
