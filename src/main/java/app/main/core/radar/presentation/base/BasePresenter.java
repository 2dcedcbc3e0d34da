package app.main.core.radar.presentation.base;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.MvpView;
import app.ui.mvp.Router;

/**
 * MvpPresenter under the name FilterFragment casts its presenter to when it detaches the view;
 * OptionPresenter extends it.
 */
public interface BasePresenter<V extends MvpView, R extends Router> extends MvpPresenter<V, R> {
}
