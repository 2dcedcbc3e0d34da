/*
 * An editable text preference whose summary is computed from the sensor settings held in its data
 * store, not from the stored text. Both overrides read the store from the superclass and require
 * it to be set, so the store must be assigned before the preference is displayed or queried.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceDataStore;

import app.tanks.model.TankSensorReading;
import app.tanks.core.settings.store.SensorSettingsStore;

public final class SensorNameTextPreference extends EditTextPreference {
    public SensorNameTextPreference(Context context) {
        super(context);
    }

    public SensorNameTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SensorNameTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SensorNameTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public PreferenceDataStore getPreferenceDataStore() {
        // The superclass store is cast to SensorSettingsStore, so a store of any other type fails
        // with ClassCastException, and a missing store throws IllegalStateException instead of
        // returning null.
        final SensorSettingsStore store = (SensorSettingsStore) super.getPreferenceDataStore();
        if (store != null) return store;
        else throw new IllegalStateException("No store is defined");
    }

    @Override
    public String getSummaryText() {
        final SensorSettingsStore store = (SensorSettingsStore) super.getPreferenceDataStore();
        if (store == null) throw new IllegalStateException("No store is defined");
        // The name is resolved afresh from the store's current settings and the context's
        // resources each time the summary is requested.
        return TankSensorReading.resolveTypeName(store.getSettings(), getContext().getResources());
    }
}
