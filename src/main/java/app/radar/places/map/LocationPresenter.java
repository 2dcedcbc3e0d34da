/*
 * Drives a location screen that first shows the initial location without animation and then
 * switches to animated once a radar marker arrives. placesSupplier yields at most one marker,
 * being a Maybe. LocationUpdateConsumer then rebuilds locationState with the same location and
 * animate set to true.
 */
package app.radar.places.map;

import android.content.res.Resources;

import de.galtario.supersense.radar.presentation.LocationModel;

import app.presenter.rx.BasePresenter;
import app.presenter.rx.ErrorHandlingTransformer;
import app.presenter.rx.LifecycleTransformer;
import app.radar.comment.RadarMarker;

import java.util.function.Supplier;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public final class LocationPresenter extends BasePresenter<LocationStateView, LocationView> implements LocationPresenterContract {

  public final Supplier<Maybe<RadarMarker>> placesSupplier;

  public final LocationModel initialLocation;

  public LocationState locationState;

  public LocationPresenter(
    Resources resources,
    Supplier<Maybe<RadarMarker>> placesSupplier,
    LocationModel initialLocation) {
    super(resources);
    this.placesSupplier = placesSupplier;
    this.initialLocation = initialLocation;
  }

  @Override
  public void attachView(LocationStateView view) {
    super.attachView(view);
    // State is reset on every attach, so a reattached view starts again at initialLocation without
    // animation.
    locationState = new LocationState(initialLocation, false);
    ((LocationStateView) this.view).showLocationState(locationState);
    // The Maybe becomes an Observable so that the lifecycle and error transformers can apply. Its
    // value is discarded and errors end quietly.
    disposables.add(
      placesSupplier.get()
        .doOnSuccess(new LocationUpdateConsumer(this))
        .toObservable()
        .compose(new LifecycleTransformer(this))
        .compose(new ErrorHandlingTransformer(this)).ignoreElements()
      .onErrorComplete()
      .subscribe());
  }

  public interface LocationCallback {
  }
}
