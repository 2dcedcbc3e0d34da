/*
 * Wraps any throwable from a Retrofit call in a NetworkException subtype. An HttpException with a
 * 4xx status and an error body is parsed into ErrorResponse with the Retrofit converter and
 * becomes ResponseErrorException; other HTTP errors become HttpStatusException, IOExceptions
 * become NetworkIoException, and anything else becomes UnexpectedException.
 */
package app.places.client.data.remote.http.error;

import app.places.ErrorResponse;

import java.util.function.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ErrorMapper implements Function<Throwable, NetworkException> {

	public final Retrofit converter;

	public ErrorMapper(final Retrofit converter) {
		this.converter = converter;
	}

	@Override
	public NetworkException apply(final Throwable throwable) {
		final NetworkException exception;
		if (throwable instanceof HttpException) {
			final HttpException httpException = (HttpException) throwable;
			final Response response = httpException.response();
			final ResponseBody errorSource;
			// The body is assigned inside the condition; parsing needs a response, a non-null body
			// and a code from 400 to 499, so e.g. a 404 with a body is parsed while a 500 goes to
			// HttpStatusException.
			if (response == null || (errorSource = response.errorBody()) == null || httpException.code() < 400 || httpException.code() >= 500) {
				exception = new HttpStatusException(httpException);
			} else {
				final Converter errorConverter = converter.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
				final ErrorResponse errorBody;
				try {
					errorBody = (ErrorResponse) errorConverter.convert(errorSource);
				} catch (final Exception e) {
					timber.log.Timber.w(e, "Failed to parse error body");
					return new ResponseErrorException(httpException, errorSource, null);
				}
				exception = new ResponseErrorException(httpException, errorSource, errorBody);
			}
		} else if (throwable instanceof IOException) {
			exception = new NetworkIoException((IOException) throwable);
		} else {
			exception = new UnexpectedException(throwable);
		}
		return exception;
	}
}
