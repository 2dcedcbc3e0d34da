/*
 * Starts the standard-mode PendingIntent scan with the filters and settings captured when
 * startScan built the task. The scanner, context and pending intent are read from the owner only
 * when run is called. startScan runs it at once from O on and posts it with a delay on older
 * versions.
 */
package app.ble.discovery;

import android.app.PendingIntent;
import android.content.Context;

import java.util.Collections;
import java.util.List;

import lombok.RequiredArgsConstructor;

import no.nordicsemi.android.support.v18.scanner.ScanSettings;

@RequiredArgsConstructor

public final class ScanRestartTask implements Runnable {
    public final BleDiscoveryManager owner;
    public final List filters;
    public final ScanSettings settings;

    @Override
    public final void run() {
        final BleDiscoveryManager owner = this.owner;
        final List filters = this.filters;
        final ScanSettings settings = this.settings;
        final no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat scanner = owner.bleScanner;
        final Context context = owner.context;
        // Reading the pending intent at run time means a null intent throws
        // IllegalArgumentException instead of starting a scan without a delivery target.
        final PendingIntent intent = owner.scanPendingIntent;
        if (intent == null) {
            throw new IllegalArgumentException("callbackIntent is null");
        }
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        scanner.startScan(filters, settings,
                context, intent);
    }
}
