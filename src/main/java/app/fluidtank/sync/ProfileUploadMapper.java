/*
 * Takes a Pair of a sensor (first) and a String (second), passes that String to createProfile as
 * the token, and emits the same sensor paired with the resulting id. For example, (S, "d1") →
 * createProfile("d1", S) → "t7" gives (S, "t7").
 */
package app.fluidtank.sync;

import androidx.core.util.Pair;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import io.reactivex.functions.Function;

public final class ProfileUploadMapper implements Function {
    public final TpmsRepository repository;

    public ProfileUploadMapper(final TpmsRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    public final Object apply(final Object o) {
        final TpmsRepository repository = this.repository;
        final Pair pair = (Pair)o;
        return repository.createProfile((String)pair.second, (DeviceTankSensor)pair.first).map(new PairWithResultMapper(pair));
    }
}
