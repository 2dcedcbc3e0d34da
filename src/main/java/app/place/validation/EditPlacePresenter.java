/*
 * Drives the edit-place form for one placeId. Without saved state, restoreState loads the initial
 * data, the place, its photos and then the photo headers, whose arrival refreshes category,
 * options, answers and photos. With saved state, applyState restores the form and both photo-id
 * sets, and only the place is reloaded. save sends the form, the loaded coordinates and the ids of
 * removed stored photos to the update interactor. originalPhotoIds and removedPhotoIds are shared
 * by removePhoto, save, saveState, applyState, detachView and setOriginalPhotoIds.
 */
package app.place.validation;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.presentation.LocationModel;

import app.place.usecase.PlaceUpdateUseCase;
import app.model.CategoryId;
import app.model.LocationCoordinates;
import app.model.PlaceId;
import app.radar.comment.AnswerModel;
import app.radar.comment.Category;
import app.radar.comment.OptionModel;
import app.radar.comment.PhotoModel;
import app.radar.comment.PlaceModel;
import app.presenter.rx.ErrorHandlingObservable;
import app.presenter.rx.ErrorMappingObservable;
import app.presenter.rx.Mapper;
import app.ui.mvp.MvpScreenView;
import app.place.validation.RadarViewContract;

import java.util.Collection;
import java.util.function.Function;
import java.util.function.LongFunction;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lombok.NonNull;

public final class EditPlacePresenter extends RadarPresenter {

    public final PlaceId placeId;

    /**
     * Ids of photos already stored with the place; removePhoto records only these as removed.
     */
    public final Set<String> originalPhotoIds;
    /**
     * Ids recorded by removePhoto; save sends a copy, and detachView clears it.
     */
    public final Set<String> removedPhotoIds;

    public final PlaceUpdateUseCase interactor;
    /**
     * Set by PlaceInfoConsumer when the place loads; save reads its coordinates, so calling save
     * while it is null throws NullPointerException.
     */
    public PlaceModel placeInfo;

    public final Mapper<PlaceId, PlaceModel> placeLoader;

    public final Mapper<PlaceId, List<PhotoModel>> photoLoader;

    public final Function<LocationCoordinates, io.reactivex.Single<LocationModel>> locationLoader;

    /**
     * Loads the answer list whose arrival triggers the form refresh in loadPhotoHeaders.
     */
    public final Mapper<PlaceId, List<AnswerModel>> headerLoader;

    public EditPlacePresenter(final Resources resources,
                              final ContentResolver contentResolver,
                              final LongFunction<String> categoryLoader,
                              final Mapper<PlaceId, PlaceModel> placeLoader,
                              final Mapper<PlaceId, List<PhotoModel>> photoLoader,
                              final Function<LocationCoordinates, io.reactivex.Single<LocationModel>> locationLoader,
                              final Supplier<io.reactivex.Single<List<Category>>> categoriesLoader,
                              final Supplier<io.reactivex.Single<List<OptionModel>>> optionsLoader,
                              final Mapper<CategoryId, List<OptionModel>> optionsByCategoryLoader,
                              final Mapper<PlaceId, List<AnswerModel>> headerLoader,
                              final PlaceUpdateUseCase interactor, final PlaceId placeId) {
        super(resources, contentResolver, categoryLoader, categoriesLoader, optionsLoader, optionsByCategoryLoader);
        this.placeLoader = placeLoader;
        this.photoLoader = photoLoader;
        this.locationLoader = locationLoader;
        this.interactor = interactor;
        this.placeId = placeId;
        this.headerLoader = headerLoader;

        this.originalPhotoIds = new HashSet<>();
        this.removedPhotoIds = new HashSet<>();

        state.selectedIndex = R.string.radar_edit_place_page_title;
    }

    /** Alias of save(). */
    @Override
    public void initialize() {
        // Because it delegates, initialize needs placeInfo loaded and the same non-null fields
        // that save checks.
        save();
    }

    @Override
    public void save() {
        // Only photos that pass NotExcludedPhotoFilter are converted and sent.
        final List photos = (List) state.photos.stream()
                .filter(new NotExcludedPhotoFilter(this))
                .map(PhotoCategoryMapper.INSTANCE)
                .collect(Collectors.toList());

        // Unlike the add flow, the description is trimmed; coordinates come from the loaded
        // placeInfo rather than a location model, and removedPhotoIds is copied, so later removals
        // do not alter the request.
        final PlaceUpdateUseCase.PlaceUpdateParams params = new PlaceUpdateUseCase.PlaceUpdateParams(
                placeId,
                normalizeText(Objects.requireNonNull(state.subtitle)),
                Objects.requireNonNull(state.description).trim(),
                new LocationCoordinates(placeInfo.location.latitude, placeInfo.location.longitude),
                new CategoryId(Objects.requireNonNull(state.categoryId)),
                Objects.requireNonNull(state.comment),
                photos,
                new ArrayList<>(removedPhotoIds),
                state.extras);

        // Same chain as the add flow: showOptionChange gets the result on success, navigateUp runs
        // only on completion ahead of onErrorComplete, and any remaining error ends silently.
        final io.reactivex.Single saving = interactor.execute(params)
                .doOnSuccess(router::showOptionChange);
        disposables.add(io.reactivex.Completable.fromSingle(saving)
                .compose(new ErrorMappingObservable(this))
                .doOnComplete(router::navigateUp)
                .onErrorResumeNext(new ErrorRecoveryMapper(this))
                .compose(new ErrorHandlingObservable(this))
                .onErrorComplete()
                .subscribe());
    }

    //  photos

    /**
     * Photos that were already stored with the place are remembered as removed,
     * so that they get deleted on save.
     */
    @Override
    public void removePhoto(final PhotoModel photo) {
        super.removePhoto(photo);

        // Example: stored photos a and b plus a newly added n; removing b and n leaves
        // removedPhotoIds as {b}, because n was never stored and only leaves the form.
        if (originalPhotoIds.contains(photo.photoId.id)) {
            removedPhotoIds.add(photo.photoId.id);
        }
    }

//  view lifecycle

    @Override
    public Parcelable saveState() {
        // Both sets are copied into lists for parceling; isLoading is stored as locationEnabled,
        // comment as placeInfoId and dirty as detailsEnabled, matching applyState.
        return new EditSavedState(state.isLoading, state.subtitle, state.description, state.categoryId, state.comment, state.locationAddress, state.photos,
                state.extras, new ArrayList<>(originalPhotoIds), new ArrayList<>(removedPhotoIds), state.dirty);
    }

    @Override
    public void detachView(final RadarStateView view) {
        final RadarStateView radarView = (RadarStateView) view;
        // Pending removals are cleared before the base detach, so they survive a detach only
        // through a saved state that applyState reads back.
        removedPhotoIds.clear();

        super.detachView(radarView);
    }

    @Override
    public void restoreState(final RadarStateView view, final Parcelable state) {
        // The parameter state shadows the presenter's state field throughout this method.
        bindView((RadarStateView) view);

        if (state != null) {
            applyState(state);
        }

        if (state == null) {
            //  no saved state: load the place with its photos and answers
            final io.reactivex.Observable<?> initialData = loadInitialData();
            // On the place Single, DetailsConsumer runs first; ServerRequestMapper then maps it to
            // a further Single, whose value LocationAddressConsumer receives.
            final io.reactivex.Observable place = placeLoader.map(placeId)
                    .doOnSuccess(new DetailsConsumer(this))
                    .flatMap(new ServerRequestMapper(this))
                    .doOnSuccess(new LocationAddressConsumer(this))
                    .toObservable();
            final io.reactivex.Observable<List<PhotoModel>> photos = photoLoader.map(placeId)
                    .doOnSuccess(new PhotosUpdateConsumer(this))
                    .toObservable();
            // concatArray subscribes to initial data, place and photos one after another;
            // switchMap starts a header load for every emitted item and disposes a running one
            // when the next item arrives, so the chain completes only after the last header load
            // finishes.
            final io.reactivex.Observable combined = io.reactivex.Observable.concatArray(initialData, place, photos)
                    .switchMap(new PhotoHeadersLoader(this));
            // On failure, PlaceLoadErrorConsumer resets isLoading and refreshes the view; on
            // success, SuccessAction sets isLoading and updates the form.
            disposables.add(combined.ignoreElements()
                    .doOnError(new PlaceLoadErrorConsumer(this))
                    .doOnComplete(new SuccessAction(this))
                    .compose(new ErrorMappingObservable(this))
                    .compose(new ErrorHandlingObservable(this))
                    .onErrorComplete()
                    .subscribe());
        } else {
            //  saved state restored: reload only the place
            final io.reactivex.Observable<?> initialData = loadInitialData();
            // Photos and both id sets already came from the saved state, so only the place is
            // reloaded, which sets placeInfo for save's coordinates.
            final io.reactivex.Observable<PlaceModel> place = placeLoader.map(placeId)
                    .doOnSuccess(new PlaceInfoConsumer(this))
                    .toObservable();
            final io.reactivex.Observable combined = io.reactivex.Observable.concatArray(initialData, place)
                    .switchMap(new ResultMapper(this));
            // revalidate runs before updateView because the two doOnComplete actions fire in the
            // order they are chained.
            disposables.add(combined.ignoreElements()
                    .doOnError(new ErrorConsumer(this))
                    .doOnComplete(this::revalidate)
                    .doOnComplete(this::updateView)
                    .compose(new ErrorMappingObservable(this))
                    .compose(new ErrorHandlingObservable(this))
                    .onErrorComplete()
                    .subscribe());
        }
    }

    public void applyState(final Parcelable iState) {
        // The cast throws ClassCastException for other Parcelables; address and photos go to
        // viewState rather than into the form state.
        final EditSavedState state = (EditSavedState) iState;
        this.state.isLoading = state.locationEnabled;
        this.state.subtitle = state.title;
        this.state.description = state.details;
        viewState.setAddress(state.locationAddress);
        this.state.categoryId = state.category;
        this.state.comment = state.placeInfoId;
        viewState.setPhotos(state.photos);
        // Throws NullPointerException with this message when the map is null, after the fields
        // above are already assigned.
        Objects.requireNonNull(state.optionValues, "iOptionValues is marked non-null but is null");
        this.state.extras = state.optionValues;
        this.state.dirty = state.detailsEnabled;

        // Both sets are replaced, not merged, so ids from before the restore do not linger.
        removedPhotoIds.clear();
        removedPhotoIds.addAll(state.removedPhotoIds);

        originalPhotoIds.clear();
        originalPhotoIds.addAll(state.originalPhotoIds);
    }

    /** Alias of loadPhotoHeaders(). */
    public final io.reactivex.Observable<List<AnswerModel>> loadPlace() {
        return loadPhotoHeaders();
    }

    public final io.reactivex.Observable<List<AnswerModel>> loadPhotoHeaders() {
        // On each successful header load, CachePhotosConsumer runs before PhotosRefreshConsumer;
        // toObservable lets the result be returned from switchMap.
        return headerLoader.load(placeId)
                .doOnSuccess(new CachePhotosConsumer(this))
                .doOnSuccess(new PhotosRefreshConsumer(this))
                .toObservable();
    }

    public final void setOriginalPhotoIds(final List<PhotoModel> photos) {
        // Replaces rather than merges: with originals {c}, photos with ids a and b leave {a, b};
        // an empty list empties the set, and removedPhotoIds is left as it is.
        originalPhotoIds.clear();
        ((java.util.stream.Stream<String>) photos.stream().map(PhotoIdMapper.INSTANCE)).forEach(originalPhotoIds::add);
    }

//  state saving

    public static final class EditSavedState implements Parcelable {
        public final boolean locationEnabled;
        public final String title;
        public final String details;
        public final Integer category;
        public final String placeInfoId;
        public final boolean detailsEnabled;

        @NonNull
        public final List<PhotoModel> photos;

        @NonNull
        public final Map<String, Object> optionValues;

        @NonNull
        public final List<String> removedPhotoIds;

        @NonNull
        public final List<String> originalPhotoIds;
        @NonNull
        public final String locationAddress;

        private EditSavedState(final boolean locationEnabled, final String title, final String description, final Integer category, final String placeInfoId,
                               @NonNull final String locationAddress, @NonNull final List<PhotoModel> photos, @NonNull final Map<String, Object> optionValues,
                               @NonNull final List<String> originalPhotoIds, @NonNull final List<String> removedPhotoIds, final boolean detailsEnabled) {
            this.locationEnabled = locationEnabled;
            this.title = title;
            details = description;
            this.category = category;
            this.placeInfoId = placeInfoId;
            this.locationAddress = locationAddress;
            this.photos = photos;
            this.optionValues = optionValues;
            this.originalPhotoIds = originalPhotoIds;
            this.removedPhotoIds = removedPhotoIds;
            this.detailsEnabled = detailsEnabled;
        }

        /**
         * Reads in writeToParcel's order, which differs from the other constructor's parameter
         * order: the address comes right after details, and removed ids precede original ids.
         */
        private EditSavedState(final Parcel in) {
            locationEnabled = in.readInt() != 0;
            title = in.readString();
            details = in.readString();
            locationAddress = in.readString();
            category = (Integer) in.readValue(Integer.class.getClassLoader());
            placeInfoId = in.readString();
            photos = new ArrayList<>();
            in.readTypedList(photos, PhotoModel.CREATOR);
            removedPhotoIds = new ArrayList<>();
            in.readStringList(removedPhotoIds);
            originalPhotoIds = new ArrayList<>();
            in.readStringList(originalPhotoIds);
            detailsEnabled = in.readInt() != 0;
            optionValues = new HashMap<>();
            in.readMap(optionValues, HashMap.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Write order is locationEnabled, title, details, locationAddress, category,
            // placeInfoId, photos, removedPhotoIds, originalPhotoIds, detailsEnabled,
            // optionValues; swapping the two id lists here but not in the reader would exchange
            // removed and original photos after a restore.
            dest.writeInt(locationEnabled ? 1 : 0);
            dest.writeString(title);
            dest.writeString(details);
            dest.writeString(locationAddress);
            dest.writeValue(category);
            dest.writeString(placeInfoId);
            dest.writeTypedList(photos);
            dest.writeStringList(removedPhotoIds);
            dest.writeStringList(originalPhotoIds);
            dest.writeInt(detailsEnabled ? 1 : 0);
            dest.writeMap(optionValues);
        }

        /**
         * Android rebuilds the state through CREATOR and the private Parcel constructor.
         */
        public static final Creator<EditSavedState> CREATOR = new Creator<EditSavedState>() {
            @Override
            public EditSavedState createFromParcel(final Parcel in) {
                return new EditSavedState(in);
            }

            @Override
            public EditSavedState[] newArray(final int size) {
                return new EditSavedState[size];
            }
        };
    }

    public interface EditPlaceView {
    }
}
