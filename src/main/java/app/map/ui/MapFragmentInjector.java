/*
 * Declares the hook that HiltMapFragment's component implements to inject a MapFragment.
 */
package app.map.ui;

import de.galtario.supersense.radar.ui.map.MapFragment;

public interface MapFragmentInjector {
	public void inject(MapFragment fragment);
}
