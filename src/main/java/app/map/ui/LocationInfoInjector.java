/*
 * Declares the hook through which HiltLocationInfoFragment hands a LocationInfoFragment to its
 * component for injection.
 */
package app.map.ui;

import de.galtario.supersense.radar.ui.map.LocationInfoFragment;

public interface LocationInfoInjector {
	public void inject(LocationInfoFragment fragment);
}
