package app.fluidtank.sync;

import com.google.common.base.Function;

/**
 * The device id of a queued tyre sensor operation (TpmsSyncService.SensorOperation).
 */
public final class UpdateLevelValueExtractor implements Function {
    public static final UpdateLevelValueExtractor INSTANCE = new UpdateLevelValueExtractor();

    @Override
    public final Object apply(Object operation) {
        return ((TpmsSyncService.SensorOperation) operation).deviceId;
    }
}
