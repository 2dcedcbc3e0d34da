package app.core.main.util;

/**
 * app.utils.AppUtils under the name the account dialog uses.
 */
public class AppUtils extends app.utils.AppUtils {
}
