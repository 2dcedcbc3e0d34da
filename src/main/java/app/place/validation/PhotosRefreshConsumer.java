/*
 * On each successful header load, asks the edit presenter to refresh its category, options,
 * answers and photos, in that order; the received list itself is not read.
 */
package app.place.validation;

public final class PhotosRefreshConsumer implements io.reactivex.functions.Consumer {
    public final EditPlacePresenter presenter;

    @Override
    public final void accept(final Object answers) {
        final RadarPresenter radarPresenter = this.presenter;
        radarPresenter.refreshCategory();
        radarPresenter.refreshOptions();
        radarPresenter.refreshAnswers();
        radarPresenter.refreshPhotos();
    }

    public PhotosRefreshConsumer(final EditPlacePresenter presenter) {
        this.presenter = presenter;
    }
}
