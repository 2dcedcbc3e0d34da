package app.fluidtank.sync;

import java.util.List;

import k.a.i0.a_2;

/**
 * Logs how many tanks had their levels published, then a done line.
 */
public final class SensorLevelsPublishedLogger implements a_2 {

  public final List tanks;

  public SensorLevelsPublishedLogger(List list) {
    this.tanks = list;
  }

  @Override
  public final void run() {
    List<?> list = this.tanks;
    w.a.a_2.a("network")
        .a("Published sensor levels of %d tanks", list.size());
    w.a.a_2.a("network").f("Published sensor levels -- done");
  }
}
