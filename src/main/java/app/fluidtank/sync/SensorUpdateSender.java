package app.fluidtank.sync;

import io.reactivex.functions.Function;

/**
 * Pairs an update of a tyre sensor with the id of its remote sensor, found or made first
 * (TpmsUpdateMapper under the name SensorSyncChain uses).
 */
public final class SensorUpdateSender implements Function {
    public final TpmsUpdateMapper mapper;

    public SensorUpdateSender(TpmsRepository repository) {
        this.mapper = new TpmsUpdateMapper(repository);
    }

    @Override
    public final Object apply(Object update) {
        return this.mapper.apply(update);
    }
}
