package app.client.core.util;

/**
 * app.utils.AppUtils under the name the rationale screen imports.
 */
public class AppUtils extends app.utils.AppUtils {
}
