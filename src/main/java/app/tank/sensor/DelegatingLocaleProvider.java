/*
 * LocaleProvider that forwards every getLocale call to the wrapped provider, adding no caching or
 * defaults of its own.
 */
package app.tank.sensor;

import app.locale.api.LocaleProvider;

import java.util.Locale;

public final class DelegatingLocaleProvider implements LocaleProvider
{
    public final LocaleProvider delegate;

    public DelegatingLocaleProvider(LocaleProvider delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public Locale getLocale()
    {
        return delegate.getLocale();
    }
}
