/*
 * Presents the radar map. It keeps every loaded place in placesById, filters them by the selected
 * categories and pushes a new RadarModel to the view after each change. A tapped point fetches a
 * page there (loadCategory), regions add places (loadNearby), id lists replace them
 * (loadPlaceList), and a single id shows details (loadPlace). Each request kind has a Disposable
 * that is disposed before restarting and on detach. The initialized flag, saved with the selected
 * categories in RadarState, lets selection animate only until something has been shown.
 */
package app.radar.places.map;

import android.content.res.Resources;
import android.os.Parcelable;

import de.galtario.supersense.radar.presentation.LocationModel;

import io.reactivex.Completable;

import app.account.data.PlaceDataSource;
import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.model.Place;
import app.model.PlaceId;
import app.presenter.rx.BaseParcelablePresenter;
import app.presenter.rx.CombinedErrorTransformer;
import app.presenter.rx.Mapper;
import app.radar.comment.Category;
import app.radar.comment.PlaceModel;

import java.util.Collection;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class RadarPresenter extends BaseParcelablePresenter<RadarView, app.ui.mvp.MvpRouter> implements RadarContract {

  public final PlaceDataSource repository;

  public final Mapper<PlaceId, PlaceModel> placeSource;

  public final Mapper<Place, PlaceModel> categoryPlaceSource;

  public final Supplier<Single<List<Category>>> categoriesSupplier;

  public final Observable<LocationCoordinates> selectionEvents;

  public final Function<LocationCoordinates, Single<LocationModel>> locationSource;

  /**
   * Starts empty. applyFilter swaps in new instances, while CategoriesConsumer mutates the current
   * one.
   */
  public RadarModel state = new RadarModel(
    Collections.emptySet(),
    Collections.emptyList(),
    Collections.emptyList());

  /**
   * Passed negated as the animate flag, so moves animate only until the first selection or place
   * has been shown.
   */
  public boolean initialized;

  /**
   * The EmptyDisposable placeholders let every load call dispose() unconditionally, even before
   * its first subscription exists.
   */
  public Disposable detailSubscription = EmptyDisposable.INSTANCE;

  public Disposable categorySubscription = EmptyDisposable.INSTANCE;

  public Disposable placesSubscription = EmptyDisposable.INSTANCE;

  /**
   * Every known place keyed by id; 1000 is only the initial HashMap capacity.
   */
  public final Map<PlaceId, PlaceModel> placesById = new HashMap<>(1000);

  public RadarPresenter(
    Resources resources,
    PlaceDataSource repository,
    Mapper<PlaceId, PlaceModel> placeSource,
    Mapper<Place, PlaceModel> categoryPlaceSource,
    Supplier<Single<List<Category>>> categoriesSupplier,
    Supplier<Maybe<LocationCoordinates>> clientProvider,
    Function<LocationCoordinates, Single<LocationModel>> locationSource) {
    super(resources);
    this.repository = repository;
    this.placeSource = placeSource;
    this.categoryPlaceSource = categoryPlaceSource;
    this.categoriesSupplier = categoriesSupplier;
    this.locationSource = locationSource;
    // replay().autoConnect() subscribes to the provider's Maybe on first use and replays its at
    // most one value, so repeated startSelection calls share one lookup.
    this.selectionEvents = clientProvider.get()
      .toObservable()
      .replay()
      .autoConnect();
  }

  @Override
  public void restoreState(RadarView view, Parcelable restoredState) {
    // The view is attached before restored values are applied. A null restoredState keeps the
    // defaults, and categories are loaded in either case.
    attachView(view);
    if (restoredState != null) {
      final RadarState radarState = (RadarState) restoredState;
      state.setSelectedCategories(new HashSet<>(radarState.categoryIds));
      initialized = radarState.initialized;
    }
    disposables.add(Completable.fromSingle(categoriesSupplier.get()
        .compose(new CombinedErrorTransformer(this))
        .doOnSuccess(new CategoriesConsumer(this)))
      .onErrorComplete().subscribe());
  }

  @Override
  public Parcelable saveState() {
    // Only the selected categories and the initialized flag are saved, and places must be loaded
    // again.
    return new RadarState(state.selectedCategories, initialized);
  }

  @Override
  public void startSelection() {
    // Once anything has been shown, the current location is ignored. SelectionDispatcher checks
    // the flag again because it may flip while the lookup is pending.
    if (!initialized) {
      disposables.add(selectionEvents.firstElement()
        .doOnSuccess(new SelectionDispatcher(this))
        .ignoreElement()
        .onErrorComplete()
        .subscribe());
    }
  }

  @Override
  public void loadPlace(PlaceId item) {
    // detailSubscription is shared with loadCategory, so a new place request cancels a pending tap
    // lookup and the reverse.
    detailSubscription.dispose();
    detailSubscription = Completable.fromSingle(placeSource.map(item)
        .compose(new CombinedErrorTransformer(this))
        .doOnSuccess(new PlaceSelectedConsumer(this)))
      .onErrorComplete()
      .subscribe();
  }

  @Override
  public void loadPlaceList(List<PlaceId> places) {
    placesSubscription.dispose();
    // The null check runs after the previous load is disposed, so a null list cancels the old load
    // and then throws.
    Objects.requireNonNull(places, "source is null");
    // concatMapEager fetches in parallel but emits in input order. A failing id skips
    // PlacesReloadConsumer, which leaves the old places in place.
    placesSubscription = Completable.fromSingle(Observable.fromIterable(places)
        .concatMapEager(new PlaceDetailsLoader(this))
        .toList()
        .doOnSuccess(new PlacesReloadConsumer(this))
        .compose(new CombinedErrorTransformer(this)))
      .onErrorComplete()
      .subscribe();
  }

  @Override
  public void loadCategory(LocationCoordinates location) {
    detailSubscription.dispose();
    // Only page 0 is fetched, and CategoryPlacesLoader chooses from it between the first place and
    // the bare tapped location.
    detailSubscription = repository
      .getPlacesPage(location, 0)
      .flatMapCompletable(new CategoryPlacesLoader(this, location))
      .onErrorComplete()
      .subscribe();
  }

  @Override
  public void loadNearby(LocationRegion location) {
    categorySubscription.dispose();
    // Region results are flattened with unbounded concurrency, and each place is resolved in
    // order. They are merged without clearing, so places accumulate across regions.
    categorySubscription = Completable.fromSingle(repository
        .getPlaces(location)
        .flatMap(Observable::fromIterable, false, Integer.MAX_VALUE)
        .concatMapEager(new PlaceLoader(this))
        .toList()
        .doOnSuccess(this::mergePlaces)
        .compose(new CombinedErrorTransformer(this)))
      .onErrorComplete()
      .subscribe();
  }

  @Override
  public void detachView(RadarView view) {
    // All three request streams are cancelled before the base class detaches the view.
    detailSubscription.dispose();
    categorySubscription.dispose();
    placesSubscription.dispose();
    super.detachView(view);
  }

  /**
   * Adds or overwrites models by id and then filters again. Example: existing {1, 2} merged with
   * [2', 3] gives {1, 2', 3}. Duplicate ids within one list make Collectors.toMap throw
   * IllegalStateException.
   */
  public final void mergePlaces(List<PlaceModel> places) {
    final Map<PlaceId, PlaceModel> updates = places.isEmpty()
      ? Collections.emptyMap()
      : places.stream()
      .collect(Collectors.toMap(PlaceKeyExtractor.INSTANCE, Function.identity()));
    if (placesById.isEmpty() || !places.isEmpty()) {
      placesById.putAll(updates);
    }
    applyFilter();
  }

  /**
   * An empty selection shows every place, and the shown collection is then the live values() view
   * of placesById, not a copy. A non-empty selection builds a new list; for example, selection {5}
   * over places in categories 5 and 7 keeps only the first.
   */
  public final void applyFilter() {
    final Set<Integer> categories = state.selectedCategories;
    Collection<PlaceModel> filtered;
    if (!categories.isEmpty()) {
      filtered = placesById.values().stream()
        .filter(new CategoryFilter(categories))
        .collect(Collectors.toList());
    } else {
      filtered = placesById.values();
    }
    // A new RadarModel is built each time, carrying over the current category list.
    state = new RadarModel(categories, filtered, state.categories);
    ((RadarView) view).showState(state);
  }
}
