/*
 * Builds a string from a SensorOperation by concatenating its deviceId with the string form of its
 * operationType; any other input type throws ClassCastException.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Function;

public final class LevelSumMapper implements Function {
  public static final LevelSumMapper INSTANCE = new LevelSumMapper();

  @Override
  public Object apply(Object it) {
    TpmsSyncService.SensorOperation operation = (TpmsSyncService.SensorOperation) it;
    return operation.deviceId + operation.operationType;
  }
}
