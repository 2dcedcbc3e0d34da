/*
 * Base for place use cases that send photos and edited fields of a place to PlacesApi and turn
 * server validation errors into per-field errors. Each upload method builds an RxJava Completable
 * that maps failures through errorMapper, retries up to three times while a predicate accepts the
 * mapped error and, for photos and text, runs an action built from this uploader and the sent item
 * on completion. mapError narrows an HTTP 400 with field errors to a ValidationException through
 * toValidationError, which translates server keys with fieldKey and so resolveUri.
 */
package app.place.usecase;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Pair;

import app.places.ErrorResponse;
import app.places.PlacesApi;
import app.model.PlaceId;
import app.places.client.data.remote.http.ContentUriRequestBody;
import app.places.client.data.remote.http.error.ResponseErrorException;

import java.util.Collection;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.reactivex.Completable;

import lombok.NonNull;

public abstract class PhotoUploader<InParams extends Object, OutType extends Object> extends UseCase<InParams, OutType> {

	public final ContentResolver resolver;
	/** The same resolver as resolver, under the name the update use case passes on. */
	public final ContentResolver contentResolver;
	public final PlacesApi service;
	/**
	 * Applied, through the error-resume helper classes, to each failure of the upload calls before
	 * any retry predicate tests it.
	 */
	public final Function<Throwable, ? extends Throwable> errorMapper;
	/**
	 * Concurrent sets from Guava's Sets.newConcurrentHashSet; they start empty and this class
	 * never reads or writes them directly.
	 */
	public final Set<Uri> unseenUris = com.google.common.collect.Sets.newConcurrentHashSet();
	public final Set<String> fieldNames = com.google.common.collect.Sets.newConcurrentHashSet();
	public final io.reactivex.Scheduler scheduler;

	/**
	 * An IllegalArgumentException carrying per-field messages, with the response error as its
	 * cause; unmodifiableMap is a read-only view, so it still reflects later changes to the map
	 * passed in.
	 */
	public static class ValidationException extends IllegalArgumentException {

		public final Map<? extends FieldKey, String> fieldErrors;

		public ValidationException(final Map<? extends FieldKey, String> fieldErrors,
		                           final Throwable cause) {
			super(cause);
			this.fieldErrors = Collections.unmodifiableMap(fieldErrors);
		}
	}

	public PhotoUploader(final ContentResolver resolver,
	                     final PlacesApi service,
	                     final Function<Throwable, ? extends Throwable> errorMapper,
	                     final io.reactivex.Scheduler scheduler) {
		this.resolver = resolver;
		this.contentResolver = this.resolver;
		this.service = service;
		this.errorMapper = errorMapper;
		this.scheduler = scheduler;
	}

	/**
	 * The use case run under the name the create use case implements it by; here the same as
	 * execute.
	 */
	public io.reactivex.Single<OutType> executeWithPhotos(final InParams params) {
		return execute(params);
	}

	/**
	 * Uploads photos one after another with concatMapCompletable, so each upload starts only when
	 * the previous one completes and the first failure ends the chain; URIs rejected by
	 * UnseenUriPredicate are skipped.
	 */
	public Completable uploadPhotos(final int placeId, final List<Uri> photos) {
		// An empty list completes at once, without building a chain.
		if (photos.isEmpty()) {
			return Completable.complete();
		}
		return io.reactivex.Observable.fromIterable(photos)
				.filter(new UnseenUriPredicate(this))
				.concatMapCompletable(photo -> uploadPhoto(placeId, photo));
	}

	/**
	 * Sends every raw field in one updateFields call; an empty map completes at once without a
	 * request.
	 */
	public Completable uploadFields(final int placeId, final Map<String, Object> rawFields) {
		if (rawFields.isEmpty()) {
			return Completable.complete();
		}

		// retry comes after onErrorResumeNext, so NetworkIoPredicate tests the mapped error; on a
		// match the call is resubscribed, at most four attempts in all.
		return service.updateFields(placeId, rawFields)
				.onErrorResumeNext(new PlaceErrorHandler(this))
				.retry(3L, NetworkIoPredicate.INSTANCE);
	}

	/**
	 * Calls deletePhoto with the place's numeric id and the text, maps errors through
	 * UpdatePlaceErrorMapper and retries up to three times while IsPlaceErrorFilter accepts them.
	 */
	public Completable uploadPlace(final PlaceId placeId, final String text) {
		final Completable update = service.deletePhoto(placeId.id, text)
				.onErrorResumeNext(new UpdatePlaceErrorMapper(this))
				.retry(3L, IsPlaceErrorFilter.INSTANCE);
		// doOnComplete sits after onErrorComplete, so AddPendingTextAction also runs when an error
		// accepted by NotFoundErrorPredicate was turned into completion.
		return update.onErrorComplete(NotFoundErrorPredicate.INSTANCE)
				.doOnComplete(new AddPendingTextAction(this, text));
	}

	/**
	 * Returns the input unchanged unless it is a ResponseErrorException with a parsed body, status
	 * 400 and a non-empty field-error map; e.g. a 422 with field errors, or a 400 whose body
	 * failed to parse, passes through as is.
	 */
	public Throwable mapError(final Throwable throwable, final InParams params) {
		if (!(throwable instanceof ResponseErrorException)) {
			return throwable;
		}

		final ResponseErrorException responseError = (ResponseErrorException) throwable;
		final ErrorResponse errorBody = responseError.errorBody;
		if (errorBody == null) {
			return throwable;
		}
		if (responseError.response.code() != 400) {
			return throwable;
		}
		final Map<String, String> fieldErrors = errorBody.fieldErrors();
		if (fieldErrors == null || fieldErrors.isEmpty()) {
			return throwable;
		}

		return toValidationError(responseError, params, fieldErrors);
	}

	/**
	 * Posts one photo as the multipart part photos[] named unknown.jpeg, streamed by
	 * ContentUriRequestBody; a non-content URI makes that constructor throw when this method is
	 * called, before any subscription.
	 */
	public Completable uploadPhoto(final int placeId, final Uri photo) {
		final ContentUriRequestBody requestBody = new ContentUriRequestBody(resolver, photo);

		/* Content-Disposition header of the multipart photo part */
		final StringBuilder disposition = new StringBuilder("form-data; name=");
		disposition.append("; filename=");
		final String dispositionValue = disposition.toString();

		// As in uploadFields, the retry predicate sees the error after PlaceErrorCompletionMapper
		// has mapped it; AddPendingUriAction runs only after a successful upload.
		return service.uploadPhoto(placeId, okhttp3.MultipartBody.Part.createFormData("photos[]", "unknown.jpeg", requestBody))
				.onErrorResumeNext(new PlaceErrorCompletionMapper(this))
				.retry(3L, IsPlaceErrorPredicate.INSTANCE)
				.doOnComplete(new AddPendingUriAction(this, photo));
	}

	/**
	 * Chains the supplier through every URI of the list and runs the result.
	 */
	public static <T> io.reactivex.Single<T> withUris(final ContentResolver r, final List<Uri> uris, final Supplier<io.reactivex.Single<T>> supplier) {
		Supplier<io.reactivex.Single<T>> local = supplier;
		// Each URI wraps the supplier built so far, so the last URI's holder is outermost and its
		// get runs first; with an empty list the given supplier itself is called.
		for (final Uri uri : uris) {
			local = new ContentPagedSupplierHolder(r, uri, local);

		}
		return local.get();
	}

	/**
	 * Yields one key and message pair for a server field name fieldKey recognizes and nothing
	 * otherwise, so flatMap in toValidationError drops unknown fields.
	 */
	private Stream<Pair<FieldKey, String>> fieldStream(final InParams params,
	                                                   final Map.Entry<String, String> entry) {
		final FieldKey key = fieldKey(params, entry.getKey());
		if (key == null) {
			return Stream.empty();
		}

		return Stream.of(Pair.create(key, entry.getValue()));
	}

	/**
	 * Only delegates to resolveUri; both methods are overridable, so subclasses can change the
	 * mapping at either point.
	 */
	public FieldKey fieldKey(final InParams params, final String rawKey) {
		return resolveUri(params, rawKey);
	}

	/**
	 * The server key rule that fieldKey applies, under the name the update use case overrides and
	 * falls back to.
	 */
	public FieldKey resolveUri(final InParams params, final String rawKey) {
		switch (rawKey) {
			case "description":
				return FieldKey.DESCRIPTION;
			case "latitude":
			// latitude and longitude both map to LOCATION, so errors on both collapse into one map
			// entry.
			case "longitude":
				return FieldKey.LOCATION;
			case "additional_info":
				return FieldKey.ADDITIONAL_INFO;
			case "category":
				return FieldKey.CATEGORY;
			case "title":
				return FieldKey.TITLE;
			// Any key not listed above gives null, which fieldStream treats as an unknown field.
			default:
				return null;
		}
	}

	public final Throwable toValidationError(final ResponseErrorException responseError,
	                                         final InParams params,
	                                         final Map<String, String> fieldErrors) {
		// When two server keys give the same FieldKey, e.g. latitude and longitude under LOCATION,
		// the merge function LastValueMerger resolves the clash instead of toMap throwing
		// IllegalStateException.
		final Map<? extends FieldKey, String> mappedErrors = (Map) fieldErrors.entrySet().stream()
				.flatMap(entry -> fieldStream(params, entry))
				.collect(Collectors.toMap((Function) PairFirstExtractor.INSTANCE, (Function) PairSecondFunction.INSTANCE, LastValueMerger.INSTANCE));

		// If no server key was recognized, the original response error is returned rather than a
		// ValidationException with an empty map.
		if (mappedErrors.isEmpty()) {
			return responseError;
		}

		return new ValidationException(mappedErrors, responseError);
	}

	/**
	 * The five constants are distinct instances with default identity equals, so they match only
	 * themselves; NamedFieldKey instead compares by optionName.
	 */
	public static class FieldKey {

		public static final FieldKey TITLE = new FieldKey();
		public static final FieldKey DESCRIPTION = new FieldKey();
		public static final FieldKey LOCATION = new FieldKey();
		public static final FieldKey CATEGORY = new FieldKey();
		public static final FieldKey ADDITIONAL_INFO = new FieldKey();

		public FieldKey() {}

		public static final class NamedFieldKey extends FieldKey {

			@NonNull
			public final String optionName;
			/** The same string as optionName, under the name the form model reads. */
			public final String name;

			/**
			 * Equal when optionName matches; name is left out since it always holds the same
			 * string.
			 */
			@SuppressWarnings("SimplifiableIfStatement")
			@Override
			public boolean equals(final Object o) {
				if (o == this) {
					return true;
				}
				if (!(o instanceof NamedFieldKey)) {
					return false;
				}
				final NamedFieldKey other = (NamedFieldKey) o;
				Objects.requireNonNull(other);
				final Object this$optionName = this.optionName;
				final Object other$optionName = other.optionName;
				if (!Objects.equals(this$optionName, other$optionName)) {
					return false;
				}
				return true;
			}

			@Override
			public int hashCode() {
				// Hash from optionName alone, consistent with equals: result = 1 * 59 +
				// optionName.hashCode().
				final int PRIME = 59;
				int result = 1;
				final Object $optionName = this.optionName;
				result = result * PRIME + ($optionName == null ? 43 : $optionName.hashCode());
				return result;
			}

			/**
			 * A null option name fails with NullPointerException before either field is set; name
			 * then points to the same string.
			 */
			public NamedFieldKey(@NonNull final String optionName) {
				super();
				Objects.requireNonNull(optionName, "optionName is marked non-null but is null");
				this.optionName = optionName;
				this.name = this.optionName;
			}
		}
	}
}
