/*
 * Holds only the callback that TireRepository.updatePosition calls with a tire's identifier after
 * that tire's position changes.
 */
package app.tanks.core.calibration;

public interface DeviceListener {
	
	interface IdentifierCallback {
		
		void accept(String aIdentifier);
		
	}

}
