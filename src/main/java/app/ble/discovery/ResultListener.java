/*
 * Receives a read result code with its scan result, and a write result code.
 */
package app.ble.discovery;

public interface ResultListener {
    void onReadResult(int code, no.nordicsemi.android.support.v18.scanner.ScanResult request);
    void onWriteResult(int code);
}
