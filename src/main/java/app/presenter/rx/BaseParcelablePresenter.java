/*
 * Base for presenters that must satisfy StatefulPresenter. Restoring state only reattaches the
 * view, so any state still has to be rebuilt by the subclass or reloaded.
 */
package app.presenter.rx;

import android.content.res.Resources;
import android.os.Parcelable;

import app.ui.mvp.MvpRouter;
import app.ui.mvp.MvpScreenView;
import app.ui.mvp.StatefulPresenter;

public abstract class BaseParcelablePresenter<View extends MvpScreenView, Router extends MvpRouter>
        extends BasePresenter<View, Router>
        implements StatefulPresenter<View, Router> {

    /**
     * Attaches the view again; the saved state is not used.
     */
    @Override
    public void restoreState(View view, Parcelable savedState) {
        // The savedState parameter is ignored entirely, including when it is null.
        this.attachView(view);
    }

    public BaseParcelablePresenter(Resources resources) {
        super(resources);
    }
}
