package app.radar.comment.base;

import android.content.res.Resources;

import app.core.main.radar.presentation.base.RouterPresenter;
import app.place.summary.presentation.PlaceActionsView;
import app.place.summary.presentation.PlaceDetailsStateView;
import app.presenter.rx.BasePresenter;

/**
 * The comments presenter's base under the name it extends: {@link BasePresenter} for the comments
 * view and router, also seen as the presenter types the comments screen casts to.
 */
public abstract class RxPresenter extends BasePresenter<PlaceDetailsStateView, PlaceActionsView>
        implements app.core.main.common.presenter.rx.BasePresenter<PlaceDetailsStateView, PlaceActionsView>,
        RouterPresenter<PlaceDetailsStateView, PlaceActionsView> {

    public RxPresenter(Resources resources) {
        super(resources);
    }
}
