package app.tank.sensor;

import android.content.Context;
import android.content.SharedPreferences;

import app.locale.api.a_2;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalePreferenceStore implements a_2
{
    public final Locale locale;
    public final SharedPreferences preferences;

    public LocalePreferenceStore(Context context, Locale defaultValue)
    {
        // A null default falls back to the device locale, read once at construction.
        this.locale = defaultValue == null ? Locale.getDefault() : defaultValue;
        this.preferences = context.getSharedPreferences(b.u.k_2.b(context), Context.MODE_PRIVATE);
    }

    @Override
    public Locale a()
    {
        // Stored as JSON with language, country and variant keys, the same keys saveLocale writes.
        String spec = preferences.getString("pref_language", null);

        if (e.g.a.c.a_2.Z(spec))
        {
            return locale;
        }

        Locale locale;
        try
        {
            JSONObject json = new JSONObject(spec);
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

    public void saveLocale(Locale locale)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("language", locale.getLanguage());
            json.put("country", locale.getCountry());
            json.put("variant", locale.getVariant());
        }
        catch (JSONException e)
        {
            throw new RuntimeException("Failed to persist locale", e);
        }

        // apply() writes to disk in the background. The new value is visible to reads right away.
        preferences.edit()
                .putString("pref_language", json.toString())
                .apply();
    }
}
