/*
 * Applies a loaded photo list to the edit presenter: sets it as the state's photos and hands the
 * same list to setOriginalPhotoIds.
 */
package app.place.validation;

import app.radar.comment.PhotoModel;

import java.util.List;

public final class PhotosUpdateConsumer implements io.reactivex.functions.Consumer {
    public final EditPlacePresenter presenter;

    public PhotosUpdateConsumer(EditPlacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        EditPlacePresenter presenter = this.presenter;
        List<PhotoModel> iPhotos = (List) obj;
        // setPhotos throws on a null list, and in that case setOriginalPhotoIds does not run.
        presenter.state.setPhotos(iPhotos);
        presenter.setOriginalPhotoIds(iPhotos);
    }
}
