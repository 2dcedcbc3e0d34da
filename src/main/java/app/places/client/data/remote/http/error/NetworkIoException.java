/*
 * NetworkException wrapping an IOException; NetworkIoPredicate retries on this type.
 */
package app.places.client.data.remote.http.error;

import java.io.IOException;

public final class NetworkIoException extends NetworkException {

	public NetworkIoException(final IOException cause) {
		super(cause);
	}
}
