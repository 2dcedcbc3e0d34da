package app.main.core.common.view.mvp;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.MvpView;
import app.ui.mvp.Router;

/**
 * MvpPresenter under the name FilterFragment casts its presenter to when it attaches and detaches
 * itself as router; OptionPresenter extends it.
 */
public interface RouterPresenter<V extends MvpView, R extends Router> extends MvpPresenter<V, R> {
}
