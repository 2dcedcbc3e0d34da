/*
 * Drives the add-place form: save builds a create request from the shared form state and the
 * injected location, runs it through the use case, and on success shows the option change and
 * navigates up. Across view recreation, saveState packs the form into AddSavedState and applyState
 * copies it back; restoreState calls applyState before it reloads the initial data. The state,
 * viewState, router and disposables are inherited from RadarPresenter, and each subscription made
 * here is added to disposables.
 */
package app.place.validation;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.presentation.LocationModel;

import app.place.usecase.CreatePlaceWithPhotosUseCase;
import app.model.CategoryId;
import app.model.LocationCoordinates;
import app.radar.comment.Category;
import app.radar.comment.OptionModel;
import app.radar.comment.PhotoModel;
import app.presenter.rx.ErrorHandlingObservable;
import app.presenter.rx.ErrorMappingObservable;
import app.presenter.rx.Mapper;
import app.ui.mvp.MvpScreenView;

import java.util.Collection;
import java.util.function.LongFunction;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.NonNull;

public final class AddPlacePresenter extends RadarPresenter {

    public final CreatePlaceWithPhotosUseCase useCase;

    public final LocationModel location;

    public AddPlacePresenter(final Resources resources,
                             final ContentResolver contentResolver,
                             final LongFunction<String> categoryLoader,
                             final Supplier<io.reactivex.Single<List<Category>>> categoriesLoader,
                             final Supplier<io.reactivex.Single<List<OptionModel>>> optionModelsLoader,
                             final Mapper<CategoryId, List<OptionModel>> optionsLoader,
                             final CreatePlaceWithPhotosUseCase useCase,
                             final LocationModel location) {
        super(resources, contentResolver, categoryLoader, categoriesLoader, optionModelsLoader, optionsLoader);
        this.location = location;

        // AddSavedState carries no address, so applyState never restores it; the address is set
        // from location here instead.
        viewState.setAddress(this.location.getAddress());
        state.selectedIndex = R.string.radar_add_place_page_title;

        this.useCase = useCase;
    }

    /** Alias of save(). */
    @Override
    public void initialize() {
        // Because it delegates, initialize needs the same non-null subtitle, description, category
        // and comment that save checks, and it submits a request.
        save();
    }

    @Override
    public void save() {
        // Each form photo is converted by PhotoCategoryMapper; the raw List lets the mapped
        // elements go into the params without a type check.
        final List photos = (List) state.photos.stream()
                .map(PhotoCategoryMapper.INSTANCE)
                .collect(Collectors.toList());

        // requireNonNull throws NullPointerException before any request is made if subtitle,
        // description, category or comment is missing; the subtitle is normalized, but the
        // description is passed as entered, not trimmed.
        final CreatePlaceWithPhotosUseCase.CreatePlaceParams params = new CreatePlaceWithPhotosUseCase.CreatePlaceParams(
                normalizeText(Objects.requireNonNull(state.subtitle)),
                Objects.requireNonNull(state.description),
                new LocationCoordinates(location.getLatitude(), location.getLongitude()),
                new CategoryId(Objects.requireNonNull(state.categoryId)),
                Objects.requireNonNull(state.comment),
                photos,
                state.extras);

        // showOptionChange receives the use case's result only on success; fromSingle then drops
        // that value, so the rest of the chain sees only completion or error.
        final io.reactivex.Single saving = useCase.execute(params)
                .doOnSuccess(router::showOptionChange);
        // navigateUp sits before onErrorComplete, so an error swallowed at the end never
        // navigates; onErrorComplete also keeps the bare subscribe() from passing errors to
        // RxJava's global handler.
        disposables.add(io.reactivex.Completable.fromSingle(saving)
                .compose(new ErrorMappingObservable(this))
                .doOnComplete(router::navigateUp)
                .onErrorResumeNext(new ErrorRecoveryHandler(this))
                .compose(new ErrorHandlingObservable(this))
                .onErrorComplete()
                .subscribe());
    }

//  view lifecycle

    @Override
    public Parcelable saveState() {
        // The mapping must match applyState: comment is stored as placeInfoId and dirty as
        // detailsEnabled.
        return new AddSavedState(state.subtitle, state.description, state.categoryId, state.photos, state.comment, state.extras, state.dirty);
    }

    @Override
    public void restoreState(final RadarStateView view, final Parcelable state) {
        // Inside this method the parameter state shadows the presenter's state field.
        bindView((RadarStateView) view);

        if (state != null) {
            applyState(state);
        }

        // Tells FlowCompleteAction whether saved values were applied before loading.
        final boolean restored = state != null;
        final io.reactivex.Observable<?> initialData = loadInitialData();
        // Only completion matters: elements are ignored, LoadErrorConsumer observes a failure, and
        // FlowCompleteAction runs on success.
        disposables.add(initialData.ignoreElements()
                .doOnError(new LoadErrorConsumer(this))
                .doOnComplete(new FlowCompleteAction(this, restored))
                .compose(new ErrorMappingObservable(this))
                .compose(new ErrorHandlingObservable(this))
                .onErrorComplete()
                .subscribe());
    }

    public void applyState(final Parcelable iState) {
        // The cast throws ClassCastException for any Parcelable other than AddSavedState; the
        // local state shadows the field, hence this.state below.
        final AddSavedState state = (AddSavedState) iState;
        this.state.subtitle = state.title;
        this.state.description = state.details;
        this.state.categoryId = state.category;
        viewState.setPhotos(state.photos);
        this.state.comment = state.placeInfoId;
        this.state.dirty = state.detailsEnabled;
        // Throws NullPointerException with this message when the map is null; the fields copied
        // above stay assigned.
        Objects.requireNonNull(state.optionValues, "iOptionValues is marked non-null but is null");
        this.state.extras = state.optionValues;
    }

    //  state saving

    public static final class AddSavedState implements Parcelable {
        public final String title;
        public final String details;
        public final Integer category;
        public final String placeInfoId;
        public final boolean detailsEnabled;

        @NonNull
        public final List<PhotoModel> photos;

        @NonNull
        public final Map<String, Object> optionValues;

        private AddSavedState(final String title, final String description, final Integer category, @NonNull final List<PhotoModel> photos, final String placeInfoId, @NonNull final Map<String, Object> optionValues, final boolean detailsEnabled) {
            this.title = title;
            details = description;
            this.category = category;
            this.photos = photos;
            this.placeInfoId = placeInfoId;
            this.optionValues = optionValues;
            this.detailsEnabled = detailsEnabled;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; category comes back as a
         * nullable value, and the boolean from an int where any non-zero value means true.
         */
        private AddSavedState(final Parcel in) {
            title = in.readString();
            details = in.readString();
            category = (Integer) in.readValue(Integer.class.getClassLoader());
            photos = new ArrayList<>();
            in.readTypedList(photos, PhotoModel.CREATOR);
            placeInfoId = in.readString();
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
            // Write order is title, details, category, photos, placeInfoId, detailsEnabled,
            // optionValues; changing it without the same change in the Parcel constructor reads
            // values into the wrong fields.
            dest.writeString(title);
            dest.writeString(details);
            dest.writeValue(category);
            dest.writeTypedList(photos);
            dest.writeString(placeInfoId);
            dest.writeInt(detailsEnabled ? 1 : 0);
            dest.writeMap(optionValues);
        }

        /**
         * Android rebuilds the state through CREATOR, which uses the private Parcel constructor.
         */
        public static final Creator<AddSavedState> CREATOR = new Creator<AddSavedState>() {
            @Override
            public AddSavedState createFromParcel(final Parcel in) {
                return new AddSavedState(in);
            }

            @Override
            public AddSavedState[] newArray(final int size) {
                return new AddSavedState[size];
            }
        };
    }

    public interface AddPlaceView {
    }
}
