package app.places;

/**
 * A category as the places API returns it, under the name the category mappers were written
 * against; every field and getter is Category's.
 */
public class PlaceCategory extends Category {
}
