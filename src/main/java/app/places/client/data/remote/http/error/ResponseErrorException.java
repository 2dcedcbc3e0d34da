package app.places.client.data.remote.http.error;

import app.places.ErrorResponse;

import s.i0;

import v.j_2;

/**
 * Failure whose error body was read; errorBody is null when conversion to ErrorResponse failed.
 */
public final class ResponseErrorException extends NetworkException {

	public final j_2 response;
	public final ErrorResponse errorBody;

	public ResponseErrorException(final j_2 response,
	                              final i0 errorSource,
	                              final ErrorResponse errorBody) {
		super(response);
		this.response = response;
		this.errorBody = errorBody;
	}
}
