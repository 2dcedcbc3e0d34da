package app.util;

/**
 * app.utils.AppUtils under the name the settings store calls.
 */
public class ActivityUtils extends app.utils.AppUtils {
}
