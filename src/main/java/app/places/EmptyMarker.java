package app.places;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class EmptyMarker {
    // Extra constructor parameter type of the request classes.
}
