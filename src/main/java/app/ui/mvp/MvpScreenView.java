/*
 * Marker subtype of MvpView with no extra methods, required by StatefulPresenter.
 */
package app.ui.mvp;

public interface MvpScreenView extends MvpView {
}
