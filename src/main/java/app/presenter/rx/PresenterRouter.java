package app.presenter.rx;

import app.ui.mvp.Router;

public interface PresenterRouter extends Router {

    /**
     * Reports whether the input is acceptable; the rule itself lives in implementations.
     */
    boolean isValid(String userInput);
}
