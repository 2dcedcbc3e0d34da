package app.di.android;

/**
 * Marker for the object from which the application component is created.
 */
public interface ComponentOwner {
}
