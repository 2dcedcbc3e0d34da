/*
 * On click, sends a PlaceFavoriteUseCase request for the presenter's place, with true as the flag,
 * through the presenter's placeMapper, and runs the presenter's subscribe and finally hooks around
 * it. The Single is turned into a Completable so that LocationLoadAction runs only after success.
 * The subscription is kept in the presenter's CompositeDisposable, so it ends with that container.
 */
package app.comments.ui;

import android.view.View;

import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;

import app.model.PlaceId;
import app.place.summary.presentation.CompleteConsumer;
import app.place.summary.presentation.DismissRunnable;
import app.place.summary.presentation.LocationLoadAction;
import app.place.summary.presentation.PlaceSummaryPresenter;
import app.place.summary.presentation.ViewUpdateConsumer;
import app.place.usecase.PlaceFavoriteUseCase;
import app.presenter.rx.ErrorHandlingSourceTransformer;

import java.util.Objects;

public final class FavoriteClickListener implements View.OnClickListener {
    public final PlaceInfoFragment fragment;

    public FavoriteClickListener(PlaceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PlaceSummaryPresenter presenter = (PlaceSummaryPresenter) fragment.presenter;
        PlaceId placeId = presenter.placeId;
        // A null place id throws NullPointerException here, before any request is built.
        Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
        PlaceFavoriteUseCase.Params params = new PlaceFavoriteUseCase.Params(placeId, true);
        io.reactivex.disposables.CompositeDisposable disposables = presenter.disposables;
        io.reactivex.Single favoriteRequest = presenter.placeMapper.execute(params)
                .compose(new ErrorHandlingSourceTransformer(presenter))
                .doOnSubscribe(new ViewUpdateConsumer(presenter))
                .doOnSubscribe(new CompleteConsumer(presenter))
                .doFinally(() -> presenter.checkMainThread())
                .doFinally(new DismissRunnable(presenter));
        // onErrorComplete comes after the LocationLoadAction step and turns a failure into
        // completion. An error therefore skips that action and never reaches the argument-less
        // subscribe.
        disposables.add(io.reactivex.Completable.fromSingle(favoriteRequest).doOnComplete(new LocationLoadAction(presenter)).onErrorComplete().subscribe());
    }
}
