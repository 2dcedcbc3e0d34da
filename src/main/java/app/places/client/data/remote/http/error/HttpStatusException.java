/*
 * NetworkException for HTTP errors that are not a 4xx with an error body; the HttpException is
 * kept both as cause and in the response field.
 */
package app.places.client.data.remote.http.error;

import retrofit2.HttpException;

public final class HttpStatusException extends NetworkException {

	@Override
	public Throwable getCause() {
		return (HttpException) super.getCause();
	}

	public final HttpException response;

	public HttpStatusException(final HttpException response) {
		super(response);
		this.response = response;
	}
}
