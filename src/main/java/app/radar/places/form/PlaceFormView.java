package app.radar.places.form;

import app.ui.mvp.MvpView;

/**
 * A radar form (place, comment, report) as a view: whether it holds input that leaving would lose.
 */
public interface PlaceFormView extends MvpView {

    boolean hasUnsavedChanges();
}
