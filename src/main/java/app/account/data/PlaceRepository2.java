package app.account.data;

import e.g.b.b.c_2;
import e.g.b.b.d_2;
import e.g.b.b.e_2;

import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.model.Place;
import app.model.PlaceId;
import app.model.PlaceOption;
import app.model.PlacePhoto;

import java.util.Collection;
import java.util.List;

public final class PlaceRepository2 implements PlaceDataSource {

    public final c_2<PlaceId, Place> placeCache;
    public final c_2<PlaceId, List<PlacePhoto>> photoCache;
    public final c_2<PlaceId, List<PlaceOption>> reviewCache;

    /**
     * All three caches are built from the same loader and the same options.
     */
    public PlaceRepository2(e_2 loader, e.g.b.a.y options) {
        placeCache = d_2.d(loader)
                .f(options)
                .a();
        photoCache = d_2.d(loader)
                .f(options)
                .a();
        reviewCache = d_2.d(loader)
                .f(options)
                .a();
    }

    /**
     * Each place is cached under its own id; photo and review caches are not written here.
     */
    public void cachePlaces(Collection<Place> value) {
        for (Place user : value) {
            cachePlace(user);
        }
    }

    /**
     * Only placeCache is written; photos and reviews are read from their own caches.
     */
    public void cachePlace(Place place) {
        ((e.g.b.b.h_2.n_2) placeCache).j.put(place.id, place);
    }

    @Override
    public k.a.r_2<Place> getPlace(PlaceId placeId) {
        return new k.a.j0.e.c.l_2<>(new LoadUserCall2(this, placeId))
                .p();
    }

    @Override
    public k.a.r_2<List<PlacePhoto>> getPhotos(PlaceId placeId) {
        return new k.a.j0.e.c.l_2<>(new PlaceLoadTask(this, placeId))
                .p();
    }

    @Override
    public k.a.r_2<List<PlaceOption>> getReviews(PlaceId placeId) {
        return new k.a.j0.e.c.l_2<>(new ReviewLoadTask(this, placeId))
                .p();
    }

    @Override
    public k.a.r_2<List<Place>> getPlaces(LocationRegion region) {
        return (k.a.r_2<List<Place>>) (k.a.r_2) k.a.j0.e.e.n_2.j;
    }

    @Override
    public k.a.r_2<List<Place>> getPlacesPage(LocationCoordinates location, int pageNumber) {
        return (k.a.r_2<List<Place>>) (k.a.r_2) k.a.j0.e.e.n_2.j;
    }
}
