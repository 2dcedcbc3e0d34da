package app.radar.data.store;

import app.account.model.Checkable;

/**
 * The radar's stored settings as the radar settings screen reads them; SettingsStore implements it.
 */
public interface RadarDataStore extends Checkable {
}
