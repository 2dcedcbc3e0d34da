/*
 * Guava Function giving a TirePosition's inner value, or 0 for a null position, so tires without a
 * complete position read as 0.
 */
package app.tanks.core.calibration;

import com.google.common.base.Function;

public final class ExtractInnerFunction implements Function<TirePosition, Integer> {

	public static final ExtractInnerFunction INSTANCE = new ExtractInnerFunction();
	
	@Override
	public Integer apply(final TirePosition aInput) {
		return aInput != null ? aInput.inner : 0;
	}

}
