/*
 * Read operations for places, each returning an Observable. Places can be fetched by region, by
 * id, or a page at a time around coordinates, and photos and reviews are fetched per place id.
 */
package app.account.data;

import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.model.Place;
import app.model.PlaceId;
import app.model.PlaceOption;
import app.model.PlacePhoto;

import java.util.List;

public interface PlaceDataSource {

     io.reactivex.Observable<List<Place>> getPlaces(LocationRegion region);

     io.reactivex.Observable<Place> getPlace(PlaceId placeId);

    io.reactivex.Observable<List<Place>> getPlacesPage(LocationCoordinates location, int pageNumber);

     io.reactivex.Observable<List<PlacePhoto>> getPhotos(PlaceId placeId);

     io.reactivex.Observable<List<PlaceOption>> getReviews(PlaceId placeId);
}
