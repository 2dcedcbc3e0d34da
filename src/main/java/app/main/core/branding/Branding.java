package app.main.core.branding;

/**
 * app.branding.Branding under the name the splash screen imports.
 */
public interface Branding extends app.branding.Branding {
}
