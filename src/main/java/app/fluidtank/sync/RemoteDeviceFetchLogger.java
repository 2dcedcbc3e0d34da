/*
 * Logs a fetched device model under the network tag, first a debug line with its ID and then an
 * info line marking the fetch as done. The value must be an ApiModels$DeviceModel, or the cast
 * fails.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$DeviceModel;

public final class RemoteDeviceFetchLogger implements io.reactivex.functions.Consumer {
    public static final RemoteDeviceFetchLogger INSTANCE = new RemoteDeviceFetchLogger();

    @Override
    public final void accept(Object obj) {
        timber.log.Timber.tag("network").d("Fetched remote device with ID: %s", ((ApiModels$DeviceModel) obj).getId());
        timber.log.Timber.tag("network").i("Fetched remote device -- done");
    }
}
