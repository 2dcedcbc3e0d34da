/*
 * View side that receives each new CommentsState from PlaceDetailsPresenter.updateComments.
 */
package app.place.summary.presentation;

import app.ui.mvp.MvpView;

public interface PlaceDetailsStateView extends MvpView {
	void showComments(CommentsState comments);
}
