/*
 * On click, and only once the summary presenter has a loaded place, sends a
 * DeletePlacePhotosUseCase request for the presenter's place id through its locationMapper. The
 * request is wrapped in the presenter's error-handling transformer and its subscribe and finally
 * hooks. Each emitted value goes to ErrorMessageConsumer, and the subscription is added to the
 * presenter's CompositeDisposable.
 */
package app.comments.ui;

import android.view.View;

import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;

import app.model.PlaceId;
import app.place.summary.presentation.ErrorMessageConsumer;
import app.place.summary.presentation.PlaceSummaryPresenter;
import app.place.summary.presentation.RefreshConsumer;
import app.place.summary.presentation.ReloadRunnable;
import app.place.summary.presentation.ShowContentConsumer;
import app.place.usecase.DeletePlacePhotosUseCase;
import app.presenter.rx.ErrorHandlingSourceTransformer;

import java.util.Objects;

public final class PlaceLoadClickListener implements View.OnClickListener {
    public final PlaceInfoFragment fragment;

    public PlaceLoadClickListener(PlaceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PlaceSummaryPresenter presenter = (PlaceSummaryPresenter) fragment.presenter;
        // Only runs once the place has been loaded.
        if (presenter.viewState.place != null) {
            PlaceId placeId = presenter.placeId;
            // A loaded place is checked above, but the id is not; a null id throws
            // NullPointerException here and no request starts.
            Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
            DeletePlacePhotosUseCase.Params params = new DeletePlacePhotosUseCase.Params(placeId);
            io.reactivex.disposables.CompositeDisposable disposables = presenter.disposables;
            // Unlike the favorite listeners, this chain is subscribed directly, with no
            // Completable conversion or onErrorComplete step.
            disposables.add(presenter.locationMapper.execute(params)
                    .compose(new ErrorHandlingSourceTransformer(presenter))
                    .doOnSubscribe(new ShowContentConsumer(presenter))
                    .doOnSubscribe(new RefreshConsumer(presenter))
                    .doFinally(() -> presenter.checkMainThread())
                    .doFinally(new ReloadRunnable(presenter))
                    .subscribe(new ErrorMessageConsumer(presenter)));
        }
    }
}
