/*
 * Updates an existing place with new field values and photos, building on PhotoUploader. execute
 * hands the content resolver, the list of new photo URIs and a PlaceUpdatePipeline bound to this
 * use case and its params to withUris, which produces the Single of the place id. resolveUri
 * resolves keys present in the params' options map to named fields and defers every other key to
 * PhotoUploader. A second constructor accepts the store typed as PlaceDataSource and casts it.
 */
package app.place.usecase;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.function.Function;

import java.util.List;
import java.util.Map;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import lombok.NonNull;

import app.model.CategoryId;
import app.model.LocationCoordinates;
import app.model.PlaceId;
import app.account.data.PlaceRepository2;
import app.places.PlacesApi;

public final class PlaceUpdateUseCase extends PhotoUploader {

    public final PlaceRepository2 photoStore;

    public static final class PlaceUpdateParams {

        @NonNull public final PlaceId placeId;
        @NonNull public final String title;
        @NonNull public final String details;
        @NonNull public final LocationCoordinates location;
        @NonNull public final CategoryId categoryId;
        @NonNull public final String additionalInfo;
        @NonNull public final List<Uri> newPhotos;
        /** The same list as newPhotos, under the name PlaceCacheUpdater reads. */
        public final List<Uri> photos;
        @NonNull public final List<String> removedPhotos;
        /** The same list as removedPhotos, under the name PlaceTagsFlow reads. */
        public final List<String> photoUris;
        @NonNull public final Map<String, Object> options;

        public PlaceUpdateParams(
                @NonNull PlaceId placeId,
                @NonNull String title,
                @NonNull String details,
                @NonNull LocationCoordinates location,
                @NonNull CategoryId categoryId,
                @NonNull String additionalInfo,
                @NonNull List<Uri> newPhotos,
                @NonNull List<String> removedPhotos,
                @NonNull Map<String, Object> options
        ) {
            this.placeId = placeId;
            this.title = title;
            this.details = details;
            this.location = location;
            this.categoryId = categoryId;
            this.additionalInfo = additionalInfo;
            this.newPhotos = newPhotos;
            // Both names point at the same list object, so a change made through newPhotos shows
            // through photos too.
            this.photos = this.newPhotos;
            this.removedPhotos = removedPhotos;
            // Both names point at the same list object, so a change made through removedPhotos
            // shows through photoUris too.
            this.photoUris = this.removedPhotos;
            this.options = options;
        }
    }

    public PlaceUpdateUseCase(
            ContentResolver contentResolver,
            PlacesApi service,
            Function<Throwable, ? extends Throwable> errorMapper,
            PlaceRepository2 store,
            Scheduler scheduler
    ) {
        super(contentResolver, service, errorMapper, scheduler);
        this.photoStore = store;
    }

    @Override
    public FieldKey resolveUri(Object params, String key) {
        // With options {"parking": true}, the key "parking" gives NamedFieldKey("parking") and any
        // other key goes to the superclass. containsKey also matches a key mapped to null. params
        // must be a PlaceUpdateParams, or the cast throws ClassCastException.
        return ((PlaceUpdateParams) params).options.containsKey(key) ?
                new FieldKey.NamedFieldKey(key) :
                super.resolveUri(params, key);
    }

    public Single<PlaceId> execute(Object params) {
        // params must be a PlaceUpdateParams; any other type throws ClassCastException while the
        // arguments are evaluated, before withUris runs.
        return withUris(
                contentResolver,
                ((PlaceUpdateParams) params).newPhotos,
                new PlaceUpdatePipeline(this, (PlaceUpdateParams) params)
        );
    }

    /**
     * The constructor for a store typed as the PlaceDataSource it is (the edit-place screen's
     * call); the store must be a PlaceRepository2.
     */
    public PlaceUpdateUseCase(
            ContentResolver contentResolver,
            PlacesApi service,
            Function<Throwable, ? extends Throwable> errorMapper,
            app.account.data.PlaceDataSource store,
            Scheduler scheduler
    ) {
        // When the given PlaceDataSource is not a PlaceRepository2, this cast throws
        // ClassCastException.
        this(contentResolver, service, errorMapper, (PlaceRepository2) store, scheduler);
    }

}
