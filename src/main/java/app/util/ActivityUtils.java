package app.util;

/**
 * app.utils.AppUtils under the name the settings store calls; the helpers are inherited.
 */
public class ActivityUtils extends app.utils.AppUtils {
}
