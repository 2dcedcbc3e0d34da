package app.account.data;

import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.model.Place;
import app.model.PlaceId;
import app.model.PlaceOption;
import app.model.PlacePhoto;

import java.util.List;

/**
 * Read access to places, their photos and reviews; reviews come back as PlaceOption items.
 */
public interface PlaceDataSource {

     k.a.r_2<List<Place>> getPlaces(LocationRegion region);

     k.a.r_2<Place> getPlace(PlaceId placeId);

    k.a.r_2<List<Place>> getPlacesPage(LocationCoordinates location, int pageNumber);

     k.a.r_2<List<PlacePhoto>> getPhotos(PlaceId placeId);

     k.a.r_2<List<PlaceOption>> getReviews(PlaceId placeId);
}
