package app.tanks.core.calibration;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public final class Temperature implements Comparable<Temperature> {

	/**
	 * Stored in kelvin; fromCelsius(20) holds 293.15 and toCelsius returns 20.
	 */
	public final double kelvin;

	public Temperature(final double kelvin) {
		this.kelvin = kelvin;
	}

	public static Temperature fromCelsius(final double aValue) {
		return new Temperature(aValue + 273.15);
	}

	/** Alias of fromCelsius. */
	public static Temperature valueOf(final double aValue) {
		return fromCelsius(aValue);
	}

	/** Same as toCelsius, under the name the tank list calls. */
	public double getCelsius() {
		return toCelsius();
	}

	public double toCelsius() {
		return kelvin - 273.15;
	}

	@Override
	public int compareTo(final Temperature o) {
		return Double.compare(kelvin, o.kelvin);
	}

	/** The temperature in degrees Celsius, as the remote TPMS profile takes it. */
	public double getValue() {
		return toCelsius();
	}
}
