package app.main.core.util.mvp.base;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.MvpView;
import app.ui.mvp.Router;

/**
 * MvpPresenter under the name AddPlaceFragment casts its presenter to when it attaches and
 * detaches itself as router; RadarPhotoActions extends it.
 */
public interface BasePresenter<V extends MvpView, R extends Router> extends MvpPresenter<V, R> {
}
