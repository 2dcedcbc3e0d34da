/*
 * Hands the App instance out as the application Context for discovery code that asks for one.
 */
package app.main;

import android.content.Context;

import app.ble.discovery.BleDiscoveryManager;

import de.galtario.supersense.App;

public final class AppBinding implements BleDiscoveryManager.AppContextProvider {

    public final App app;

    public AppBinding(App app) {
        this.app = app;
    }

    public Context provideAppContext() {
        return app;
    }
}
