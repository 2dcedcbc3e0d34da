/*
 * Receives Bluetooth LE scan broadcasts from the Nordic scanner library and forwards them to the
 * application-wide result listener. Broadcasts with any other action are ignored. When the intent
 * carries a list of scan results, each result is passed on together with the callback type.
 * Otherwise, an error code extra is forwarded on its own.
 */
package de.galtario.supersense.ng.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ble.discovery.ResultListener;

import de.galtario.supersense.App;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public final class BackgroundDiscoveryBroadcastReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"de.galtario.digicamper.discovery.ACTION_FOUND".equals(intent.getAction())) {
            return;
        }
        int appState = App.state;
        ResultListener resultListener = ((App) context.getApplicationContext()).scanResultListener;
        if (intent.hasExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT")) {
            List<ScanResult> parcelableArrayListExtra = intent.getParcelableArrayListExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT");
            int callbackType = intent.getIntExtra("android.bluetooth.le.extra.CALLBACK_TYPE", -1);
            // A missing callback-type extra yields -1. In that case the whole result list is
            // dropped rather than delivered with an unknown type.
            if (callbackType != -1) {
                for (ScanResult scanResult : parcelableArrayListExtra) {
                    resultListener.onReadResult(callbackType, scanResult);
                }
            }
        } else if (intent.hasExtra("android.bluetooth.le.extra.ERROR_CODE")) {
            // The default of 0 is only used if the extra disappears between the hasExtra check and
            // this read.
            resultListener.onWriteResult(intent.getIntExtra("android.bluetooth.le.extra.ERROR_CODE", 0));
        }
    }
}
