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

        // Each call builds its own subscriber, bound to these coordinates.
        final ReverseGeocodeSubscriber reverseGeocodeSubscriber = new ReverseGeocodeSubscriber(this, coordinates);

        io.reactivex.Maybe geocoded = new k.a.j0.e.c.c_2<>(reverseGeocodeSubscriber)
                .n(subscribeScheduler)
                .j(observeScheduler)
                .i(new AddressFormatter(this, coordinates))
                .d(GeocodeSuccessLogger.INSTANCE);
        GeocodeErrorLogger errorLogger = GeocodeErrorLogger.INSTANCE;
        io.reactivex.functions.Consumer emptyConsumer = k.a.j0.b.a_2.d;
        io.reactivex.functions.Action emptyAction = k.a.j0.b.a_2.c;
        // errorLogger is the only handler here; every other slot gets the shared defaults.
        io.reactivex.Maybe logged = new k.a.j0.e.c.s_2<>(geocoded, emptyConsumer, emptyConsumer, errorLogger, emptyAction, emptyAction, emptyAction)
                .k(IoErrorFilter.INSTANCE);
        LocationModelFactory locationModelFactory = new LocationModelFactory(coordinates);
        // The final result comes from LocationModelFactory, built for the same coordinates as the
        // lookup.
        return logged.o(new k.a.j0.e.f.l_2<>(locationModelFactory));
    }

    public LocationSearchFunction(Geocoder geocoder, io.reactivex.Scheduler subscribeScheduler, io.reactivex.Scheduler observeScheduler) {
        this.geocoder = geocoder;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }
}
