/*
 * Declares one method, inject, that takes a RadarActivity.
 */
package app.radar.deeplink;

import de.galtario.supersense.radar.ui.RadarActivity;

public interface RadarActivityInjector {

    void inject(RadarActivity activity);

}
