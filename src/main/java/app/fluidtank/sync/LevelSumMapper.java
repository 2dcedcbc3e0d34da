package app.fluidtank.sync;

import k.a.i0.f_2;

public final class LevelSumMapper implements f_2 {
  public static final LevelSumMapper INSTANCE = new LevelSumMapper();

  @Override
  public Object apply(Object it) {
    TpmsSyncService.SensorOperation operation = (TpmsSyncService.SensorOperation) it;
    // Joins the device ID and the operation type into one string with no separator between them.
    return operation.deviceId + operation.operationType;
  }
}
