package app.places.client.data.support;

import java.util.Map;

public abstract class MapValues {

	/**
	 * Returns the value stored under the highest key.
	 */
	public static <T> T maxValue(final Map<Integer, T> map) {
		// An empty map throws IllegalArgumentException; for example, {1: a, 5: b} yields b.
		return map.entrySet().stream()
				.max(Map.Entry.comparingByKey())
				.map(Map.Entry::getValue)
				.orElseThrow(NoSourcesSupplier.INSTANCE);
	}
}
