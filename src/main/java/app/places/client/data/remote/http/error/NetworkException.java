/*
 * Unchecked base type of every error ErrorMapper produces from a network call.
 */
package app.places.client.data.remote.http.error;

public abstract class NetworkException extends RuntimeException {

	public NetworkException(final Throwable cause) {
		super(cause);
	}
}
