/*
 * Loads the places named in the filter state's sortOrders and shows them, in that order, on the
 * list view, then sends a chosen place to the router. On attach it maps the ids to models,
 * attaches a resolved location to each, and hands the whole list to updatePlaces. updatePlaces
 * reorders the list by sortOrders and replaces state. The view and router come from the base
 * presenter's fields and are cast to this screen's types.
 */
package app.radar.places.list;

import android.content.res.Resources;

import de.galtario.supersense.radar.presentation.LocationModel;

import io.reactivex.Completable;

import app.model.LocationCoordinates;
import app.model.PlaceId;
import app.options.state.FilterState;
import app.presenter.rx.BasePresenter;
import app.presenter.rx.CombinedErrorTransformer;
import app.presenter.rx.Mapper;
import app.radar.comment.PlaceLocation;
import app.radar.comment.PlaceModel;

import java.util.Collection;
import java.util.function.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.Observable;

public class PlacesListPresenter extends BasePresenter<PlacesListView, PlacesView> implements PlacesPresenter {

  public final Mapper<PlaceId, PlaceModel> placeSource;

  public final FilterState filterState;

  public final Function<LocationCoordinates, Single<LocationModel>> locationSource;

  /**
   * Starts empty, and each completed load replaces it with a new instance.
   */
  public PlaceListState state = new PlaceListState(Collections.emptyList());

  public PlacesListPresenter(
    Resources resources,
    Mapper<PlaceId, PlaceModel> placeSource,
    Function<LocationCoordinates, Single<LocationModel>> locationSource,
    FilterState filterState) {
    super(resources);
    this.placeSource = placeSource;
    this.locationSource = locationSource;
    this.filterState = filterState;
  }

  @Override
  public void attachView(PlacesListView view) {
    super.attachView(view);
    // When sortOrders is null nothing is loaded, and the empty initial state stays.
    if (filterState.sortOrders != null) {
      // Only the first 20 ids are used. flatMapSingle may finish them out of order, which is why
      // updatePlaces sorts again. Errors pass through CombinedErrorTransformer and are then
      // swallowed by onErrorComplete.
      disposables.add(Completable.fromSingle(Observable.fromIterable(filterState.sortOrders)
          .take(20L)
          .flatMapSingle(placeSource::map)
          .flatMapSingle(new PlaceLocationMapper(this))
          .toList()
          .doOnSuccess(this::updatePlaces)
          .compose(new CombinedErrorTransformer(this)))
        .onErrorComplete().subscribe());
    }
  }

  /**
   * Rebuilds the list in sortOrders order, keeping for each id the first matching location and
   * skipping ids with no match. Example: sortOrders [3, 1, 2] with loaded places 1 and 3 gives [3,
   * 1]. Each id scans the whole input, so the cost is ids times places.
   */
  public final void updatePlaces(List<PlaceLocation> places) {
    List<PlaceLocation> list = new ArrayList<>();
    // sortOrders is read again here rather than captured at load time, so it must still be
    // non-null when results arrive.
    for (PlaceId placeKey : Objects.requireNonNull(filterState.sortOrders)) {
      places.stream()
        .filter(new PlaceIdMatcher(placeKey))
        .findFirst()
        .ifPresent(list::add);
    }
    state = new PlaceListState(list);
    ((PlacesListView) view).showPlaces(state);
  }

  /**
   * The router first shows the place and then navigates up, in that order.
   */
  @Override
  public void selectPlace(PlaceId place) {
    ((PlacesView) router).showPlace(place);
    ((PlacesView) router).navigateUp();
  }
}
