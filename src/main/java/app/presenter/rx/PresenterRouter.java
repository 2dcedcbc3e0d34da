package app.presenter.rx;

import app.ui.mvp.Router;

public interface PresenterRouter extends Router, app.radar.places.form.FormDialogRouter {

    /**
     * Reports whether the input is acceptable; the rule itself lives in implementations.
     */
    boolean isValid(String userInput);

    /** Same as isValid(String), under the name the deep link listener calls. */
    default boolean showDialog(String userInput) {
        return isValid(userInput);
    }

    /** Alias of navigateUp(), the name the report screens use. */
    default void close() {
        navigateUp();
    }
}
