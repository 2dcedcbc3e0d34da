/*
 * Router contract for the place screen: closes the screen or opens the option-change screen for a
 * PlaceId.
 */
package app.place.validation;

import app.model.PlaceId;
import app.presenter.rx.PresenterRouter;
import app.ui.mvp.MvpRouter;

public interface RadarViewContract extends MvpRouter, PresenterRouter {
    void closeScreen();

    void showOptionChange(PlaceId placeId);
}
