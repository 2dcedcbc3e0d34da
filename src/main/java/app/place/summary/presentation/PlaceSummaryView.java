package app.place.summary.presentation;

import app.radar.comment.PlaceModel;
import app.ui.mvp.MvpView;

/**
 * Screen for one place summary; the presenter drives it through these calls.
 */
public interface PlaceSummaryView extends MvpView {
    void reload();

    /** Same as reload(), under the name the place info fragment implements. */
    default void showReady() {
        reload();
    }

    void hideLoading();

    void showTitle(PlaceModel place, String title);

    void showEmpty();

    void showError();

    void showViewState(PlaceSummaryViewState viewState);
}
