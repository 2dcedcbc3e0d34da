package app.account.model;

/**
 * Read-only view of a checked state; Toggle extends it with a setter.
 */
public interface Checkable {
    boolean isChecked();

    /** Alias of isChecked, under the name the radar settings use. */
    default boolean isLocationServiceEnabled() {
        return isChecked();
    }
}
