package app.places;

/**
 * A place as the places API returns it, under the name the use cases and repositories take it by;
 * every field and getter is PlaceResponse's.
 */
public class Place extends PlaceResponse {
}
