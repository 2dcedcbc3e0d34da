/*
 * Realm write step that stores a Temperature on a tire in Celsius, so 300.15 kelvin is saved as
 * about 27.
 */
package app.tanks.core.calibration;

import io.realm.Realm;

public final class SetTemperatureTransaction implements Realm.Transaction {
	
	public final Tire tire;
	public final Temperature temperature;
	
	@Override
	public void execute(Realm aRealm) {
		tire.setTemperature(temperature.toCelsius());
	}

	public SetTemperatureTransaction(final Tire tire, final Temperature temperature) {
		this.tire = tire;
		this.temperature = temperature;
	}

}
