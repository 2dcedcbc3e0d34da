/*
 * Loads a place summary once the view is attached. It first waits on the current marker, then
 * loads the place by id and then that place's location. PlaceLocationMapper and
 * LocationStateConsumer turn the loaded data into a view state, and LocationStateConsumer reads
 * this presenter's place field to decide the allowed actions. The whole chain goes through
 * CombinedErrorTransformer and is subscribed into the shared disposables by
 * CommonUtils.subscribeInto.
 */
package app.place.summary.presentation;

import android.content.res.Resources;

import app.model.LocationCoordinates;
import app.model.PlaceId;
import app.place.usecase.DeletePlacePhotosUseCase;
import app.place.usecase.PlaceFavoriteUseCase;
import app.presenter.rx.BasePresenter;
import app.base.core.radar.presentation.base.RouterPresenter;
import app.presenter.rx.CombinedErrorTransformer;
import app.presenter.rx.Mapper;
import app.radar.comment.PlaceModel;
import app.radar.comment.RadarMarker;
import app.ui.mvp.MvpView;
import app.util.CommonUtils;

import de.galtario.supersense.radar.presentation.LocationModel;

import java.util.function.Function;
import java.util.function.Supplier;

import io.reactivex.disposables.CompositeDisposable;

public final class PlaceSummaryPresenter extends BasePresenter<PlaceSummaryView, PlaceActions> implements SummaryPresenterContract,
        app.base.core.common.presenter.rx.BasePresenter<PlaceSummaryView, PlaceActions>, RouterPresenter<PlaceSummaryView, PlaceActions> {
    public final Mapper<PlaceId, PlaceModel> placeDetailsLoader;
    public final Function<LocationCoordinates, io.reactivex.Single<LocationModel>> locationLoader;
    public final Supplier<io.reactivex.Maybe<RadarMarker>> placeSupplier;
    public final PlaceFavoriteUseCase placeMapper;
    public final DeletePlacePhotosUseCase locationMapper;
    public final PlaceId placeId;

    /**
     * Replaced only by new instances. ErrorMessageConsumer reads its place, so a location must be
     * loaded before a title is shown.
     */
    public PlaceSummaryViewState viewState;

    /**
     * Read by LocationStateConsumer; while it is null, liking, editing and commenting are all
     * disallowed.
     */
    public RadarMarker place;

    @Override
    public void attachView(PlaceSummaryView view) {
        super.attachView((PlaceSummaryView) view);
        // Starts with no location and every action disallowed until LocationStateConsumer replaces
        // it; each attach resets it.
        viewState = new PlaceSummaryViewState(null, false, false, false, false);
        CompositeDisposable disposables = this.disposables;
        // ignoreElement completes even for an empty Maybe, so the place still loads without a
        // marker. If place stays null, the three marker-based actions stay false.
        io.reactivex.Maybe markers = ((io.reactivex.Maybe) placeSupplier.get()).doOnSuccess(new StateAssignConsumer(this));
        // once a marker is there, the place and then its location are loaded
        CommonUtils.subscribeInto(
                markers.ignoreElement()
                        .andThen(placeDetailsLoader.map(placeId))
                        .flatMap(new PlaceLocationMapper(this))
                        .compose(new CombinedErrorTransformer(this)),
                disposables
        );
    }

    /**
     * Only stores its dependencies; loading starts in attachView.
     */
    public PlaceSummaryPresenter(Resources resources, Mapper<PlaceId, PlaceModel> placeDetailsLoader, Function<LocationCoordinates, io.reactivex.Single<LocationModel>> locationLoader, Supplier<io.reactivex.Maybe<RadarMarker>> placeSupplier, PlaceFavoriteUseCase placeMapper, DeletePlacePhotosUseCase locationMapper, PlaceId placeId) {
        super(resources);
        this.placeDetailsLoader = placeDetailsLoader;
        this.locationLoader = locationLoader;
        this.placeSupplier = placeSupplier;
        this.placeMapper = placeMapper;
        this.locationMapper = locationMapper;
        this.placeId = placeId;
    }

    /** What the module factory implements. */
    public interface ViewContract {}

    public interface Factory {}
}
