/*
 * Place-creation use case built on PhotoUploader. execute casts its untyped params to
 * CreatePlaceParams and passes the photo URIs, with a PlaceFetchSupplier bound to this instance
 * and those params, to the inherited withUris helper. The overrides change inherited steps:
 * fieldKey names option keys, and uploadPlace and uploadPhoto add completion logging.
 * toPlaceRequest flattens the params into the request body.
 */
package app.place.usecase;

import android.content.ContentResolver;
import android.net.Uri;

import app.model.CategoryId;
import app.model.LocationCoordinates;
import app.model.PlaceId;
import app.places.PlaceRequest;
import app.places.PlacesApi;
import java.util.function.Function;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

public final class CreatePlaceWithPhotosUseCase extends PhotoUploader {

  public PlaceId placeId = null;

  public CreatePlaceWithPhotosUseCase(ContentResolver resolver,
      PlacesApi repository,
      Function<Throwable, ? extends Throwable> errorMapper,
      Scheduler scheduler) {
    super(resolver, repository, errorMapper, scheduler);
  }

  // Keys that appear in the options map are sent as named fields.
  @Override
  public FieldKey fieldKey(Object params, String uri) {
    // The cast throws ClassCastException for anything other than CreatePlaceParams. A uri that is
    // not in options falls back to the superclass's key.
    CreatePlaceParams createParams = ((CreatePlaceParams) params);
    return createParams.options.containsKey(uri)
        ? new FieldKey.NamedFieldKey(uri) : super.fieldKey(params, uri);
  }

  @Override
  public final Single<PlaceId> executeWithPhotos(Object params) {
    final CreatePlaceParams newParams = ((CreatePlaceParams) params);
    return withUris(resolver, newParams.photos, new PlaceFetchSupplier(this, newParams));
  }

  /** Runs executeWithPhotos. */
  @Override
  public final Single<PlaceId> execute(Object params) {
    return executeWithPhotos(params);
  }

  /**
   * Maps the params field by field. Location is split into latitude and longitude, the category is
   * reduced to its raw id, and the last argument is always null.
   */
  public final PlaceRequest toPlaceRequest(CreatePlaceParams params) {
    return new PlaceRequest(params.title,
        params.details,
        params.location.latitude,
        params.location.longitude,
        params.categoryId.id,
        params.additionalInfo,
        null);
  }

  @Override
  public Completable uploadPlace(PlaceId placeId, String field) {
    // The logger is attached after the inherited Completable, so it runs only when that call
    // completes without error. uploadPhoto below follows the same rule.
    return super.uploadPlace(placeId, field)
        .doOnComplete(new PhotoDeletedLogger(placeId));
  }

  @Override
  public Completable uploadPhoto(int placeId, Uri uri) {
    return super.uploadPhoto(placeId, uri)
        .doOnComplete(new PhotoUploadedLogger(placeId));
  }

  /**
   * Lombok's constructor takes the seven fields in declaration order, title first and options
   * last, and rejects any null argument.
   */
  @RequiredArgsConstructor
  public static final class CreatePlaceParams {

    @NonNull
    public final String title;

    @NonNull
    public final String details;

    @NonNull
    public final LocationCoordinates location;

    @NonNull
    public final CategoryId categoryId;

    @NonNull
    public final String additionalInfo;

    @NonNull
    public final List<Uri> photos;

    @NonNull
    public final Map<String, Object> options;
  }
}
