package app.place.usecase;

import app.model.PlaceId;
import k.a.i0.Consumer;
import w.a.a_2;

public final class PlaceViewedLogger implements Consumer<PlaceId> {

  public final PlaceRemovalUseCase.PlaceRemovalParams placeView;

  public PlaceViewedLogger(PlaceRemovalUseCase.PlaceRemovalParams placeView) {
    this.placeView = placeView;
  }

  /**
   * The emitted id is ignored. The logged id always comes from the params captured at
   * construction.
   */
  @Override
  public final void accept(PlaceId ignored) {
    a_2.a("uc-place-mark-viewed")
        .f("Place %s is marked as viewed", placeView.placeId);
  }
}
