package app.ui.listeners2;

import de.galtario.supersense.ng.ui.GettingStartedRadarFragment;

/**
 * GettingStartedRadarClickListener under the name the radar's getting started screen creates.
 */
public final class RadarClickListener extends GettingStartedRadarClickListener {
    public RadarClickListener(GettingStartedRadarFragment fragment) {
        super(fragment);
    }
}
