package app.refill;

/**
 * Marker interface for the refill component.
 */
public interface RefillComponent {
}
