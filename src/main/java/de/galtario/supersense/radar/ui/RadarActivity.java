package de.galtario.supersense.radar.ui;

import app.radar.deeplink.ComponentActivityBase;

/**
 * The radar: the map of places and the screens around it.
 */
public class RadarActivity extends ComponentActivityBase {

    /**
     * Gives out what the radar's screens need from the application component.
     */
    public interface ComponentProvider {
    }
}
