package app.tank.sensor;

import app.locale.api.a_2;

import java.util.Locale;

/**
 * Passes every locale lookup straight to the wrapped provider without changing it.
 */
public final class DelegatingLocaleProvider implements a_2
{
    public final a_2 delegate;

    public DelegatingLocaleProvider(a_2 delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public Locale a()
    {
        return delegate.a();
    }
}
