/*
 * Persists a chosen Locale in the default SharedPreferences under pref_language as a JSON object
 * with language, country and variant, and reads it back in getLocale. When nothing is stored, the
 * stored text is empty, or it cannot be parsed, getLocale returns the fallback fixed at
 * construction. setLocale and saveLocale write the same value.
 */
package app.tank.sensor;

import com.google.common.base.Strings;

import android.content.Context;
import android.content.SharedPreferences;

import app.locale.api.LocaleProvider;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalePreferenceStore implements LocaleProvider
{
    public final Locale locale;
    public final SharedPreferences preferences;

    public LocalePreferenceStore(Context context, Locale defaultValue)
    {
        // A null default means the JVM default locale at construction time becomes the fallback;
        // later changes to the default are not seen.
        this.locale = defaultValue == null ? Locale.getDefault() : defaultValue;
        this.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public Locale getLocale()
    {
        String spec = preferences.getString("pref_language", null);

        if (Strings.isNullOrEmpty(spec))
        {
            return locale;
        }

        Locale locale;
        try
        {
            JSONObject json = new JSONObject(spec);
            // A missing key makes getString throw JSONException, so a partial object also yields
            // the fallback.
            String language = json.getString("language");
            String country = json.getString("country");
            String variant = json.getString("variant");

            locale = new Locale(language, country, variant);
        }
        catch (JSONException exception)
        {
            return this.locale;
        }

        return locale;
    }

    /** Alias of saveLocale. */
    public void setLocale(Locale locale)
    {
        saveLocale(locale);
    }

    public void saveLocale(Locale locale)
    {
        JSONObject json = new JSONObject();

        try
        {
            // Example: Locale("de", "AT") is stored with language de, country AT and an empty
            // variant.
            json.put("language", locale.getLanguage());
            json.put("country", locale.getCountry());
            json.put("variant", locale.getVariant());
        }
        catch (JSONException e)
        {
            throw new RuntimeException("Failed to persist locale", e);
        }

        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so an immediate getLocale sees the new value.
        preferences.edit()
                .putString("pref_language", json.toString())
                .apply();
    }
}
