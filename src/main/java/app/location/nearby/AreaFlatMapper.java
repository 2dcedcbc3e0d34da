/*
 * Turns each emitted area into a stream of nearby places. SearchProvider.map calls it for every
 * place from getPlace, and it hands that area to a NearbyPlacesLoader. The loader runs over the
 * reviews fetched for the same query, so every area triggers its own reviews request.
 */
package app.location.nearby;

import app.model.Place;
import app.model.PlaceId;

public final class AreaFlatMapper implements io.reactivex.functions.Function {

    public final SearchProvider provider;
    public final PlaceId query;

    public AreaFlatMapper(SearchProvider provider, PlaceId query) {

        this.provider = provider;
        this.query = query;
    }

    @Override
    public final Object apply(Object value) {
        Place area = (Place) value;

        final NearbyPlacesLoader nearbyPlacesLoader = new NearbyPlacesLoader(provider, area);

        // The false/Integer.MAX_VALUE flatMap subscribes to every inner source at once and stops
        // the whole stream on the first error.
        return this.provider.repository.getReviews(query)
                .flatMap(nearbyPlacesLoader, false, Integer.MAX_VALUE);
    }
}
