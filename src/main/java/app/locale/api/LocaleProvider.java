/*
 * Exposes one Locale through getLocale for callers to read.
 */
package app.locale.api;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();
}
