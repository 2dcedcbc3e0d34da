/*
 * Presenter whose state is saved as a Parcelable and later restored together with a view.
 */
package app.ui.mvp;

import android.os.Parcelable;

public interface StatefulPresenter<V extends MvpScreenView, R extends MvpRouter> extends MvpPresenter<V, R> {
    Parcelable saveState();

    void restoreState(V view, Parcelable state);
}
