/*
 * Loads a place's details screen once the view is attached. It first waits on the current marker,
 * then loads the place and its author, the photos and the options strictly one after another. Each
 * result is handed on through a doOnSuccess hook, and applyOptions turns the options into a new
 * PlaceDetailsState shown on the view. If the whole chain succeeds, ReportPlaceAction runs; any
 * error passes through CombinedErrorTransformer and is then swallowed.
 */
package app.place.summary.presentation;

import android.content.res.Resources;

import app.model.PlaceId;
import app.model.UserId;
import app.place.usecase.PlaceRemovalUseCase;
import app.presenter.rx.BasePresenter;
import app.presenter.rx.CombinedErrorTransformer;
import app.presenter.rx.Mapper;
import app.radar.comment.AnswerModel;
import app.radar.comment.PhotoModel;
import app.radar.comment.PlaceModel;
import app.radar.comment.RadarMarker;
import app.ui.mvp.MvpView;

import java.util.Collection;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;

public final class PlaceOptionsPresenter extends BasePresenter<PlaceStateView, PlaceReportView> implements OptionsPresenterContract {
    public final Mapper<PlaceId, PlaceModel> placeDetailsLoader;
    public final Mapper<UserId, RadarMarker> placeInfoLoader;
    public final Mapper<PlaceId, List<PhotoModel>> placeListLoader;
    public final Supplier<io.reactivex.Maybe<RadarMarker>> placeSupplier;
    public final Mapper<PlaceId, List<AnswerModel>> placeOptionsLoader;
    public final PlaceRemovalUseCase resources2;
    public final PlaceId placeId;

    /**
     * Replaced through toBuilder and build on each update, never mutated in place, and reset on
     * every attachView.
     */
    public PlaceDetailsState options;

    public RadarMarker place;

    @Override
    public void attachView(PlaceStateView view) {
        super.attachView((PlaceStateView) view);
        List<PhotoModel> photos = Collections.emptyList();
        List<AnswerModel> answers = Collections.emptyList();
        // Reset before subscribing, with null place and author, optionsSet false and empty lists,
        // so every later update has a state to build on.
        options = new PlaceDetailsState(null, null, false, photos, answers);

        CompositeDisposable disposables = this.disposables;
        io.reactivex.Maybe markers = ((io.reactivex.Maybe) placeSupplier.get()).doOnSuccess(new AuthorUpdateConsumer(this));
        // ignoreElement drops the marker value. An empty Maybe still completes, so loading goes on
        // without a marker, while an error ends the chain before any loader starts.
        io.reactivex.Completable firstMarker = markers.ignoreElement();
        // the place, its photos and its options load once a marker is there
        io.reactivex.Observable loads = io.reactivex.Observable.concat(
                placeDetailsLoader
                        .map(placeId)
                        .doOnSuccess(new PlaceSetConsumer(this))
                        .map(AuthorSelector.INSTANCE)
                        .flatMap(id -> placeInfoLoader.map((UserId) id))
                        .doOnSuccess(new AuthorSetConsumer(this))
                        .toObservable(),
                placeListLoader
                        .map(placeId)
                        .doOnSuccess(new PhotosConsumer(this))
                        .toObservable(),
                placeOptionsLoader
                        .map(placeId)
                        .doOnSuccess(this::applyOptions)
                        .toObservable()
        );
        // andThen subscribes to the loads only after the marker step completes. concat then starts
        // each loader only after the previous one completes.
        io.reactivex.Observable combined = firstMarker.andThen(loads);
        // lastOrError keeps only the final item, which is normally the options list. A stream that
        // emits nothing fails with NoSuchElementException, which still goes through the
        // transformer.
        io.reactivex.Single result = combined.lastOrError().compose(new CombinedErrorTransformer(this));
        // fromSingle discards the value. ReportPlaceAction runs only on success, onErrorComplete
        // swallows errors, and the subscription is held in the shared disposables.
        disposables.add(
                io.reactivex.Completable.fromSingle(result)
                        .doOnComplete(new ReportPlaceAction(this))
                        .onErrorComplete()
                        .subscribe()
        );
    }

    /**
     * Keeps the answers that pass NonEmptyPredicate, stores them with optionsSet true in a new
     * state and shows it. For example, three answers with one rejected leave two. Runs last in the
     * concat, so the photos are already set.
     */
    public final void applyOptions(List<AnswerModel> answerModels) {
        // A null answerModels list throws NullPointerException here, and the filtered list keeps
        // the original order.
        List answers = (List) answerModels.stream()
                .filter(NonEmptyPredicate.INSTANCE)
                .collect(Collectors.toList());
        PlaceDetailsState.PlaceDetailsStateBuilder builder = options.toBuilder();
        Objects.requireNonNull(answers, "options is marked non-null but is null");
        builder.options = answers;
        builder.optionsSet = true;
        PlaceDetailsState state = options = builder.build();
        ((PlaceStateView) view).showState(state);
    }

    /**
     * Only stores its dependencies; nothing loads until attachView subscribes.
     */
    public PlaceOptionsPresenter(Resources resources, Mapper<PlaceId, PlaceModel> placeDetailsLoader, Mapper<UserId, RadarMarker> placeInfoLoader, Mapper<PlaceId, List<PhotoModel>> placeListLoader, Supplier<io.reactivex.Maybe<RadarMarker>> placeSupplier, Mapper<PlaceId, List<AnswerModel>> placeOptionsLoader, PlaceRemovalUseCase resources2, PlaceId placeId) {
        super(resources);
        this.placeDetailsLoader = placeDetailsLoader;
        this.placeInfoLoader = placeInfoLoader;
        this.placeListLoader = placeListLoader;
        this.placeSupplier = placeSupplier;
        this.placeOptionsLoader = placeOptionsLoader;
        this.resources2 = resources2;
        this.placeId = placeId;
    }

    /** What the module factory implements. */
    public interface ViewContract {}

    public interface Factory {}
}
