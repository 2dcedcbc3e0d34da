package app.core.base.branding;

/**
 * app.branding.Branding under the name the home screen imports.
 */
public interface Branding extends app.branding.Branding {
}
