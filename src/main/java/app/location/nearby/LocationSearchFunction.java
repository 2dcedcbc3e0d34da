package app.location.nearby;

import android.location.Geocoder;

import de.galtario.supersense.radar.presentation.LocationModel;

import j$.util.function.Function;

import app.model.LocationCoordinates;

public final class LocationSearchFunction implements Function<LocationCoordinates, k.a.y<LocationModel>> {

    public final Geocoder geocoder;
    public final k.a.x subscribeScheduler;
    public final k.a.x observeScheduler;

    /**
     * Reverse-geocodes the coordinates into a location model.
     */
    @Override
    public final k.a.y<LocationModel> apply(LocationCoordinates coordinates) {

        // Each call builds its own subscriber, bound to these coordinates.
        final ReverseGeocodeSubscriber reverseGeocodeSubscriber = new ReverseGeocodeSubscriber(this, coordinates);

        k.a.m_2 geocoded = new k.a.j0.e.c.c_2<>(reverseGeocodeSubscriber)
                .n(subscribeScheduler)
                .j(observeScheduler)
                .i(new AddressFormatter(this, coordinates))
                .d(GeocodeSuccessLogger.INSTANCE);
        GeocodeErrorLogger errorLogger = GeocodeErrorLogger.INSTANCE;
        k.a.i0.e_2 emptyConsumer = k.a.j0.b.a_2.d;
        k.a.i0.a_2 emptyAction = k.a.j0.b.a_2.c;
        // errorLogger is the only handler here; every other slot gets the shared defaults.
        k.a.m_2 logged = new k.a.j0.e.c.s_2<>(geocoded, emptyConsumer, emptyConsumer, errorLogger, emptyAction, emptyAction, emptyAction)
                .k(IoErrorFilter.INSTANCE);
        LocationModelFactory locationModelFactory = new LocationModelFactory(coordinates);
        // The final result comes from LocationModelFactory, built for the same coordinates as the
        // lookup.
        return logged.o(new k.a.j0.e.f.l_2<>(locationModelFactory));
    }

    public LocationSearchFunction(Geocoder geocoder, k.a.x subscribeScheduler, k.a.x observeScheduler) {
        this.geocoder = geocoder;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }
}
