/*
 * Guava Function giving a TirePosition's row, or 0 for a null position, so tires without a
 * complete position read as row 0.
 */
package app.tanks.core.calibration;

import com.google.common.base.Function;

public final class ExtractRowFunction implements Function<TirePosition, Integer> {

	public static final ExtractRowFunction INSTANCE = new ExtractRowFunction();
	
	@Override
	public Integer apply(final TirePosition aInput) {
		return aInput != null ? aInput.row : 0;
	}

}
