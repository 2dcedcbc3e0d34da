/*
 * On click, sends a PlaceFavoriteUseCase request for the presenter's place, with false as the
 * flag, through placeMapper, surrounded by the presenter's subscribe and finally hooks. It mirrors
 * FavoriteClickListener except for the flag and the hook classes. The Single becomes a Completable
 * so LocationLoadAction runs only on success, and the subscription joins the presenter's
 * CompositeDisposable.
 */
package app.comments.ui;

import android.view.View;

import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;

import app.model.PlaceId;
import app.place.summary.presentation.ErrorConsumer;
import app.place.summary.presentation.HideRunnable;
import app.place.summary.presentation.LocationLoadAction;
import app.place.summary.presentation.PlaceSummaryPresenter;
import app.place.summary.presentation.ReloadPresenterConsumer;
import app.place.usecase.PlaceFavoriteUseCase;
import app.presenter.rx.ErrorHandlingSourceTransformer;

import java.util.Objects;

public final class UnfavoriteClickListener implements View.OnClickListener {
    public final PlaceInfoFragment fragment;

    public UnfavoriteClickListener(PlaceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PlaceSummaryPresenter presenter = (PlaceSummaryPresenter) fragment.presenter;
        PlaceId placeId = presenter.placeId;
        // A null place id throws NullPointerException before any request is made.
        Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
        PlaceFavoriteUseCase.Params params = new PlaceFavoriteUseCase.Params(placeId, false);
        io.reactivex.disposables.CompositeDisposable disposables = presenter.disposables;
        io.reactivex.Single unfavoriteRequest = presenter.placeMapper.execute(params)
                .compose(new ErrorHandlingSourceTransformer(presenter))
                .doOnSubscribe(new ReloadPresenterConsumer(presenter))
                .doOnSubscribe(new ErrorConsumer(presenter))
                .doFinally(() -> presenter.checkMainThread())
                .doFinally(new HideRunnable(presenter));
        // onErrorComplete follows LocationLoadAction, so a failure skips that action and completes
        // quietly instead of reaching subscribe as an error.
        disposables.add(io.reactivex.Completable.fromSingle(unfavoriteRequest).doOnComplete(new LocationLoadAction(presenter)).onErrorComplete().subscribe());
    }
}
