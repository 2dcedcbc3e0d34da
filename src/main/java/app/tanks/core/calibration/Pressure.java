/*
 * Immutable pressure value, ordered and compared by its raw value, with conversion to three
 * numbered units selected by an int code.
 */
package app.tanks.core.calibration;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public final class Pressure implements Comparable<Pressure> {

	public final double value;

	public Pressure(final double value) {
		this.value = value;
	}

	/**
	 * Multiplies by 100: fromHundredths(2.5) stores 250.0, and convert(1) turns that back into
	 * 2.5.
	 */
	public static Pressure fromHundredths(final double aValueHundredths) {
		return new Pressure(aValueHundredths / 0.01);
	}

	/** Alias of fromHundredths. */
	public static Pressure fromBar(final double aValueHundredths) {
		return fromHundredths(aValueHundredths);
	}

	@Override
	public int compareTo(final Pressure o) {
		return Double.compare(value, o.value);
	}

	/**
	 * Unit 0 returns the stored value, 1 scales it by 0.01 and 2 by 0.1450377377; any other code
	 * throws IllegalStateException.
	 */
	public double convert(final int aDestUnit) {
		switch(aDestUnit) {
			case 0:
				return value;
			case 1: {
				return value * 0.01;
			}
			case 2: {
				return value * 0.1450377377;
			}
			default:
				throw new IllegalStateException("Unexpected unit: " + aDestUnit);
		}
	}

	/** convert, under the name TpmsRepository.buildProfileUpdate uses. */
	public double valueIn(final int aDestUnit) {
		return convert(aDestUnit);
	}
}
