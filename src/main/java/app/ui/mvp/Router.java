package app.ui.mvp;

/**
 * Every router can at least navigate up.
 */
public interface Router {

    void navigateUp();
}
