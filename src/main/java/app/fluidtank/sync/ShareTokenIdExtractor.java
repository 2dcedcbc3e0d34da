package app.fluidtank.sync;

import k.a.i0.f_2;

/**
 * Maps TPMS sensor data to its device identifier; one stateless instance is shared.
 */
public final class ShareTokenIdExtractor implements f_2 {
  public static final ShareTokenIdExtractor INSTANCE = new ShareTokenIdExtractor();

  @Override
  public Object apply(Object it) {
    return ((TpmsSyncService.TpmsSensorData) it).device.identifier();
  }
}
