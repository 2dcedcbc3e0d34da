package app.places.client.data.remote.http.error;

import app.places.ErrorResponse;

import j$.util.function.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;

import s.i0;

import v.h_2;
import v.j_2;
import v.u_2;
import v.v_2;

/**
 * Turns any failure into a NetworkException subtype, so callers can branch on the kind of failure.
 */
public final class ErrorMapper implements Function<Throwable, NetworkException> {

	public final v_2 converter;

	public ErrorMapper(final v_2 converter) {
		this.converter = converter;
	}

	@Override
	public NetworkException apply(final Throwable throwable) {
		final NetworkException exception;
		if (throwable instanceof j_2) {
			final j_2 httpException = (j_2) throwable;
			final u_2 response = httpException.k;
			final i0 errorSource;
			// The body is parsed only when a body source exists and j is 400–499; everything else
			// becomes HttpStatusException.
			if (response == null || (errorSource = response.c) == null || httpException.j < 400 || httpException.j >= 500) {
				exception = new HttpStatusException(httpException);
			} else {
				final h_2 errorConverter = converter.e(ErrorResponse.class, new Annotation[0]);
				final ErrorResponse errorBody;
				try {
					errorBody = (ErrorResponse) errorConverter.a(errorSource);
				} catch (final Exception e) {
					w.a.a_2.d.m(e, "Failed to parse error body");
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
