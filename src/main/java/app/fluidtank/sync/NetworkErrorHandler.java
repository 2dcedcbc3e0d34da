/*
 * Error callback for one tank sensor's sync. Network failures and HTTP error responses put the
 * sensor on the service's retry collection and trigger a retry. Any other error is only logged at
 * verbose level and dropped.
 */
package app.fluidtank.sync;

import app.dialogs.AppUtils;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import io.reactivex.functions.Consumer;

public final class NetworkErrorHandler implements Consumer {

    public final FluidTankSyncService service;
    public final DeviceTankSensor tankSensor;

    public NetworkErrorHandler(FluidTankSyncService service, DeviceTankSensor tankSensor) {
        this.service = service;
        this.tankSensor = tankSensor;
    }

    @Override
    public final void accept(Object o) {
        final Throwable error = (Throwable) o;
        if (!AppUtils.isNetworkError(error) && !(error instanceof retrofit2.HttpException)) {
            timber.log.Timber.tag("network").v("Not network exception: %s, ignoring",
                    error.getClass());
            return;
        }
        // scheduleRetry runs only when add reports that retrySensors changed, so adding a sensor
        // that leaves the collection unchanged schedules nothing.
        if (service.retrySensors.add(tankSensor)) {
            service.scheduleRetry();
        }
    }
}
