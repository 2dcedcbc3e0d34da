/*
 * Supplies the IllegalArgumentException that maxValue throws for an empty map; one shared
 * instance, and each call creates a new exception.
 */
package app.places.client.data.support;

import java.util.function.Supplier;

public final class NoSourcesSupplier implements Supplier<IllegalArgumentException> {

	public static final NoSourcesSupplier INSTANCE = new NoSourcesSupplier();

	@Override
	public final IllegalArgumentException get() {
		return new IllegalArgumentException("No sources are provided");
	}
}
