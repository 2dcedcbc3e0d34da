package app.ui.listeners;

import app.branding.Branding;

/**
 * This is stateless, so one shared INSTANCE serves every use. The input must be a Brand.
 */
public final class BrandNameMapper implements com.google.common.base.Function {
    public static final BrandNameMapper INSTANCE;
    @Override
    public final Object apply(Object o) {
        return ((Branding.Brand)o).name;
    }
    static {
        INSTANCE = new app.ui.listeners.BrandNameMapper();
    }
}
