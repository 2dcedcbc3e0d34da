/*
 * Rx function for the edit presenter's switchMap: it ignores the incoming item and returns a fresh
 * photo-header load each time.
 */
package app.place.validation;

public final class PhotoHeadersLoader implements io.reactivex.functions.Function {
    public final EditPlacePresenter presenter;

    @Override
    public final Object apply(final Object results) {
        return this.presenter.loadPhotoHeaders();
    }

    public PhotoHeadersLoader(final EditPlacePresenter presenter) {
        this.presenter = presenter;
    }
}
