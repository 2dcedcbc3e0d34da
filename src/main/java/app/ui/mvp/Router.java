package app.ui.mvp;

/**
 * Every router can at least navigate up.
 */
public interface Router {

    void navigateUp();

    /** Same as navigateUp(), under the name the filter screen calls. */
    default void navigateBack() {
        navigateUp();
    }

    /** Same as navigateUp(), under the name the sign-in calls when the user cancels or refuses it. */
    default void onConnectionError() {
        navigateUp();
    }
}
