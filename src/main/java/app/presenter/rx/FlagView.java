package app.presenter.rx;

import app.ui.mvp.MvpView;

public interface FlagView extends app.radar.places.form.PlaceFormView {

    /**
     * Reports whether the view is enabled; implementations decide what that means.
     */
    boolean isEnabled();

    /** Same as isEnabled(), under the name the deep link listener calls. */
    default boolean hasUnsavedChanges() {
        return isEnabled();
    }
}
