/*
 * Presenter contract that joins the stateful and base presenter interfaces over RadarStateView and
 * RadarViewContract and adds a method for adding one PhotoModel.
 */
package app.place.validation;

import app.radar.comment.PhotoModel;
import app.ui.mvp.MvpPresenter;
import app.ui.mvp.StatefulPresenter;

public interface RadarPhotoActions extends StatefulPresenter<RadarStateView, RadarViewContract>,
        app.main.core.util.mvp.base.BasePresenter<RadarStateView, RadarViewContract> {
    void addPhoto(PhotoModel photo);
}
