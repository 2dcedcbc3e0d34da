package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$DeviceModel;

public final class RemoteDeviceFetchLogger implements k.a.i0.e_2 {
    public static final RemoteDeviceFetchLogger INSTANCE = new RemoteDeviceFetchLogger();

    @Override
    public final void accept(Object obj) {
        // Logs twice per item: the id, then a line marking the fetch as done.
        w.a.a_2.a("network").a("Fetched remote device with ID: %s", ((ApiModels$DeviceModel) obj).getId());
        w.a.a_2.a("network").f("Fetched remote device -- done");
    }
}
