/*
 * Links a failed Play services Task to an RxJava Maybe by passing the exception to the emitter's
 * onError, which ends the Maybe with that error.
 */
package app.location.nearby;

import app.model.LocationCoordinates;

public final class GeocodeFailureListener implements com.google.android.gms.tasks.OnFailureListener {

  public final io.reactivex.MaybeEmitter<LocationCoordinates> emitter;

  public GeocodeFailureListener(io.reactivex.MaybeEmitter<LocationCoordinates> emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onFailure(Exception exception) {
    emitter.onError(exception);
  }
}
