/*
 * Offers a language list whose value lives in the app's SettingsStore, reached through
 * App.settingsObserver, rather than in the preference's own storage. Reading maps a missing or
 * empty language to undefinedValue. Writing maps undefinedValue back to null, then either clears
 * the stored language or sets the locale. If the language then in effect differs from the one
 * before, a ProcessRestarter is posted on the main thread with a 200 ms delay.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import app.tank.sensor.ProcessRestarter;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankSettingsObserver;
import lib.base.ObjectUtils;

import java.util.Locale;

/**
 * List Preference, which displays languages to select from.
 * This preference is tightly coupled to a language store,
 * so it is not intended to work without a store reference
 * and for another use case.
 */
public final class LanguagePreference extends ListPreference {

    public final TankSettingsObserver languageStore;
    /**
     * The entry value from resources that stands for no preferred language in the list.
     */
    public final String undefinedValue;

    @SuppressWarnings("unused")
    public LanguagePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        Context appContext = context.getApplicationContext();
        // The application context must be App; any other class makes this cast throw
        // ClassCastException.
        languageStore = ((App) appContext).settingsObserver;
        undefinedValue = context.getString(
                R.string.settings_language_option_undefined_value);
    }

    @Override public boolean persistString(String value) {
        if (!shouldPersist()) {
            return false;
        }

        if (undefinedValue.equals(value)) {
            value = null;
        }

        SettingsStore langStore0 = (SettingsStore) languageStore;
        // An unchanged selection reports success without touching the locale or scheduling a
        // restart.
        if (ObjectUtils.equal(langStore0.getPreferredLanguage(), value)) {
            return true;
        }

        Locale current = langStore0.localeProvider.getLocale();
        {
            // A value not found in LANGUAGE_LOCALES is treated like null, and the stored
            // "pref_language" entry is removed.
            Locale target = SettingsStore.LANGUAGE_LOCALES.get(value);
            if ((value == null) || (target == null)) {
                langStore0.prefs.edit().remove("pref_language").apply();
            } else {
                langStore0.localeProvider.setLocale(target);
            }
            // value is replaced by the language the locale provider now reports, so the restart
            // check compares languages actually in effect. Going from "de" to "en" restarts; if
            // the provider still reports the old language, no restart is posted.
            value = langStore0.localeProvider.getLocale().getLanguage();
        }

        if (!ObjectUtils.equal(current.getLanguage(), value)) {
            // the language has changed
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ProcessRestarter(langStore0), 200);
        }
        return true;
    }

    @Override public String getPersistedString(String defaultReturnValue) {
        String value = ((SettingsStore) languageStore).getPreferredLanguage();
        if (ObjectUtils.isNullOrEmpty(value)) {
            value = undefinedValue;
        }
        return value;
    }
}
