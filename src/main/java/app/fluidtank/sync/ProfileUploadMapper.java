package app.fluidtank.sync;

import b.i.j.b_2;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import k.a.i0.f_2;

/**
 * Input is a pair of sensor (a) and token (b). The result is re-paired so the sensor stays
 * attached.
 */
public final class ProfileUploadMapper implements f_2 {
    public final TpmsRepository repository;

    public ProfileUploadMapper(final TpmsRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    public final Object apply(final Object o) {
        final TpmsRepository repository = this.repository;
        final b_2 pair = (b_2)o;
        // Example: (sensor, token) becomes (sensor, result of createProfile).
        return repository.createProfile((String)pair.b, (DeviceTankSensor)pair.a).o(new PairWithResultMapper(pair));
    }
}
