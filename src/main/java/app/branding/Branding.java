package app.branding;

/**
 * The app's branding, as BrandingConfig implements it and the application holds it.
 */
public interface Branding extends BrandingSettings {
}
