/*
 * Reverse-geocodes coordinates into a LocationModel, falling back to a model built from the
 * coordinates alone. The lookup is subscribed on one scheduler and observed on the other. Its
 * result is formatted into an address and logged.
 */
package app.location.nearby;

import android.location.Geocoder;

import de.galtario.supersense.radar.presentation.LocationModel;

import java.util.function.Function;

import app.model.LocationCoordinates;

public final class LocationSearchFunction implements Function<LocationCoordinates, io.reactivex.Single<LocationModel>> {

    public final Geocoder geocoder;
    public final io.reactivex.Scheduler subscribeScheduler;
    public final io.reactivex.Scheduler observeScheduler;

    /**
     * Reverse-geocodes the coordinates into a location model.
     */
    @Override
    public final io.reactivex.Single<LocationModel> apply(LocationCoordinates coordinates) {

        final ReverseGeocodeSubscriber reverseGeocodeSubscriber = new ReverseGeocodeSubscriber(this, coordinates);

        // ReverseGeocodeSubscriber receives this function and the coordinates, so it can read the
        // geocoder field; AddressFormatter receives them too and runs on observeScheduler.
        io.reactivex.Maybe geocoded = io.reactivex.Maybe.create(reverseGeocodeSubscriber)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .map(new AddressFormatter(this, coordinates))
                .doOnSuccess(GeocodeSuccessLogger.INSTANCE);
        GeocodeErrorLogger errorLogger = GeocodeErrorLogger.INSTANCE;
        // Every error is logged first; errors that IoErrorFilter accepts then become an empty
        // completion, and any other error still reaches the subscriber.
        io.reactivex.Maybe logged = geocoded.doOnError(errorLogger)
                .onErrorComplete(IoErrorFilter.INSTANCE);
        LocationModelFactory locationModelFactory = new LocationModelFactory(coordinates);
        // An empty result, whether no address or a filtered error, is replaced by the
        // coordinate-only model, so the Single then always succeeds.
        return logged.switchIfEmpty(io.reactivex.Single.fromCallable(locationModelFactory));
    }

    public LocationSearchFunction(Geocoder geocoder, io.reactivex.Scheduler subscribeScheduler, io.reactivex.Scheduler observeScheduler) {
        this.geocoder = geocoder;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }
}
