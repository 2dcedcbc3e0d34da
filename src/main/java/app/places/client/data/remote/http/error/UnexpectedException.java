/*
 * NetworkException for any error that is neither an HttpException nor an IOException.
 */
package app.places.client.data.remote.http.error;

public final class UnexpectedException extends NetworkException {

	public UnexpectedException(final Throwable cause) {
		super(cause);
	}
}
