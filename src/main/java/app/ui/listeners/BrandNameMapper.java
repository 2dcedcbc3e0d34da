/*
 * Stateless Guava function, shared through INSTANCE, mapping a BrandingSource.Brand to its name
 * field.
 */
package app.ui.listeners;

import app.branding.BrandingSource;

public final class BrandNameMapper implements com.google.common.base.Function {
    public static final BrandNameMapper INSTANCE;
    @Override
    public final Object apply(Object o) {
        return ((BrandingSource.Brand)o).name;
    }
    static {
        INSTANCE = new app.ui.listeners.BrandNameMapper();
    }
}
