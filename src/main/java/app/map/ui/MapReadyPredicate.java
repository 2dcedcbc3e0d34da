package app.map.ui;

import de.galtario.supersense.radar.ui.map.MapFragment;

import resolver.EmptyOptional;

public final class MapReadyPredicate implements k.a.i0.g_2 {
  public final MapFragment fragment;
  @Override
  public final boolean test(Object optionalObj){
    EmptyOptional typedOptional = (EmptyOptional) optionalObj;
    // The emitted optional is ignored. Items pass only once bottomSheetBinding has been set.
    return fragment.bottomSheetBinding != null;
  }

  public MapReadyPredicate(MapFragment fragment) {
    this.fragment = fragment;
  }
}
