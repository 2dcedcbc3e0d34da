package app.places.client.data.remote.http.error;

import v.j_2;

/**
 * Failure from j_2 whose body was not parsed; the cause is that same j_2.
 */
public final class HttpStatusException extends NetworkException {

	@Override
	public Throwable getCause() {
		return (j_2) super.getCause();
	}

	public final j_2 response;

	public HttpStatusException(final j_2 response) {
		super(response);
		this.response = response;
	}
}
