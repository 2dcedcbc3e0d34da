package app.di.core;

/**
 * Provides a lazily created dependency injection component.
 */
public interface GeneratedComponentManager<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {

    /** Returns the component, creating it if needed. */
    T generatedComponent();

}
