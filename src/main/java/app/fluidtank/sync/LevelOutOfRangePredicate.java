/*
 * Guava predicate that is true for a null level or for an integer outside 0 to 100. For example,
 * null, -1 and 101 give true, while 0, 50 and 100 give false. A non-Integer input throws
 * ClassCastException.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.CalibratedLevels;

public final class LevelOutOfRangePredicate implements com.google.common.base.Predicate {
  public static final LevelOutOfRangePredicate INSTANCE = new LevelOutOfRangePredicate();

  @Override
  public boolean apply(Object it) {
    int defaultLevel = CalibratedLevels.DEFAULT_LEVEL;
    return it == null || ((Integer) it).intValue() < 0 || ((Integer) it).intValue() > 100;
  }
}
