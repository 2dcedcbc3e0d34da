/*
 * Receives each rebuilt PlaceDetailsState that the options consumers produce.
 */
package app.place.summary.presentation;

import app.ui.mvp.MvpView;

public interface PlaceStateView extends MvpView {
	void showState(PlaceDetailsState options);
}
