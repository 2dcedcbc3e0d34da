package app.branding;

/**
 * BrandingSource under the name the about screen holds it by.
 */
public interface BrandingSettings extends BrandingSource {
}
