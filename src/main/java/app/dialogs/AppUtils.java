package app.dialogs;

/**
 * app.utils.AppUtils under the name the about, refill and settings screens import.
 */
public class AppUtils extends app.utils.AppUtils {
}
