/*
 * Guava Function giving a TirePosition's column, or 0 for a null position, so tires without a
 * complete position read as column 0.
 */
package app.tanks.core.calibration;

import com.google.common.base.Function;

public final class ExtractColumnFunction implements Function<TirePosition, Integer> {

	public static final ExtractColumnFunction INSTANCE = new ExtractColumnFunction();
	
	@Override
	public Integer apply(final TirePosition aInput) {
		return aInput != null ? aInput.column : 0;
	}

}
