package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.locale.api.LocaleProvider;

import java.util.Locale;

/**
 * Applies the locale that the provider gives (the language setting) as the default locale and to the
 * configuration of a context's resources.
 */
public final class LocaleManager {

    public final LocaleProvider localeProvider;

    public LocaleManager(LocaleProvider localeProvider) {
        this.localeProvider = localeProvider;
    }

    public void applyLocale(Context context) {
        Locale locale = localeProvider.getLocale();
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
