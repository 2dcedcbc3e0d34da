/*
 * Single callback contract that passes a RadarSettingsFragment to its implementer.
 */
package app.settings.fragments;

public interface RadarModeListener {
    void onRadarReady(RadarSettingsFragment radarSettingsFragment);
}
