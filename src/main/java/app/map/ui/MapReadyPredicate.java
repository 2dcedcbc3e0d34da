/*
 * RxJava predicate that lets an event pass only while the map fragment's bottomSheetBinding is
 * set.
 */
package app.map.ui;

import de.galtario.supersense.radar.ui.map.MapFragment;

import kotlin.Unit;

public final class MapReadyPredicate implements io.reactivex.functions.Predicate {
  public final MapFragment fragment;
  @Override
  public final boolean test(Object optionalObj){
    // The cast only checks that the event is a Unit; a different event type throws
    // ClassCastException.
    Unit typedOptional = (Unit) optionalObj;
    return fragment.bottomSheetBinding != null;
  }

  public MapReadyPredicate(MapFragment fragment) {
    this.fragment = fragment;
  }
}
