/*
 * For a token String it returns a new chain for the held sensor. The chain reads the sensor from
 * the repository's profileSource and hands it to SensorProfileUploader with the same sensor and
 * token. readSensor is not called inside apply: it sits in a Callable given to the chain, which
 * also receives profileSource's scheduler.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.concurrent.Callable;

import k.a.i0.f_2;
import k.a.j0.e.a.i_2;
import k.a.j0.e.f.b_2;
import k.a.y;

public final class SensorProfileLoader implements f_2 {
    public final TpmsRepository repository;
    public final DeviceTankSensor sensor;

    public SensorProfileLoader(final TpmsRepository repository, final DeviceTankSensor sensor) {
        super();
        this.repository = repository;
        this.sensor = sensor;
    }

    @Override
    public final Object apply(final Object o) {
        final DeviceTankSensor sensor = this.sensor;
        final String token = (String)o;
        final FluidTankRemoteRepository profileSource = this.repository.profileSource;
        final Callable callable = () -> profileSource.readSensor(sensor);
        final y upload = new b_2<>(callable).u(profileSource.scheduler).j(new SensorProfileUploader(profileSource, sensor, token));
        return new i_2<>(upload);
    }
}
