/*
 * Success hook that ignores the emitted PlaceId and logs, at info level under
 * uc-place-mark-viewed, the placeId stored in the PlaceRemovalParams it was given.
 */
package app.place.usecase;

import app.model.PlaceId;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class PlaceViewedLogger implements Consumer<PlaceId> {

  public final PlaceRemovalUseCase.PlaceRemovalParams placeView;

  public PlaceViewedLogger(PlaceRemovalUseCase.PlaceRemovalParams placeView) {
    this.placeView = placeView;
  }

  @Override
  public final void accept(PlaceId ignored) {
    Timber.tag("uc-place-mark-viewed")
        .i("Place %s is marked as viewed", placeView.placeId);
  }
}
