/*
 * Passes a TpmsSyncService.SensorOperation only when its deviceId is already a key in the owner's
 * sensorsByDeviceId map, so operations on devices it does not know fail the test.
 */
package app.fluidtank.sync;

import k.a.i0.g_2;

public final class KnownSensorFilter implements g_2 {
    public final TpmsSyncService owner;

    public KnownSensorFilter(final TpmsSyncService owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean test(final Object o) {
        return owner.sensorsByDeviceId.containsKey(((TpmsSyncService.SensorOperation)o).deviceId);
    }
}
