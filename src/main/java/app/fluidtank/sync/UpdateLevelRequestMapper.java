/*
 * Turns a TpmsSensorData into a SensorOperation of type UpdateLevel keyed by its device's
 * identifier. A device with identifier X gives an operation holding X and UpdateLevel.
 */
package app.fluidtank.sync;

import k.a.i0.f_2;

public final class UpdateLevelRequestMapper implements f_2 {
  public static final UpdateLevelRequestMapper INSTANCE = new UpdateLevelRequestMapper();

  @Override
  public Object apply(Object it) {
    String deviceId = ((TpmsSyncService.TpmsSensorData) it).device.identifier();
    TpmsSyncService.OperationType operation = TpmsSyncService.OperationType.UpdateLevel;
    return new TpmsSyncService.SensorOperation(deviceId, operation);
  }
}
