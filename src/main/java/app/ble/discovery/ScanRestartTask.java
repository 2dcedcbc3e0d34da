package app.ble.discovery;

import android.app.PendingIntent;
import android.content.Context;

import java.util.Collections;
import java.util.List;

import lombok.RequiredArgsConstructor;

import r.a.a.b.a.a.k_2;

@RequiredArgsConstructor

public final class ScanRestartTask implements Runnable {
    public final BleDiscoveryManager owner;
    public final List filters;
    public final k_2 settings;

    @Override
    public final void run() {
        final BleDiscoveryManager owner = this.owner;
        final List filters = this.filters;
        final k_2 settings = this.settings;
        final r.a.a.b.a.a.a_2 scanner = owner.bleScanner;
        final Context context = owner.context;
        final PendingIntent intent = owner.scanPendingIntent;
        if (intent == null) {
            throw new IllegalArgumentException("callbackIntent is null");
        }
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        scanner.b(filters == null ? Collections.emptyList() : filters,
                settings == null ? new k_2(0, 1, 0L, 1, 3, true, 255, true, true, true, 10000L, 10000L, 500L, 4500L, null) : settings,
                context, intent);
    }
}
