/*
 * Pairs PlaceDetailsStateView with the PlaceActionsView router; PlaceDetailsPresenter implements
 * it.
 */
package app.place.summary.presentation;

import app.ui.mvp.MvpPresenter;

public interface PlaceDetailsViewContract extends MvpPresenter<PlaceDetailsStateView, PlaceActionsView> {

}
