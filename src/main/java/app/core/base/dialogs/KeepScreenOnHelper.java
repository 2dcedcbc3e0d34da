package app.core.base.dialogs;

/**
 * app.utils.AppUtils under the name the home screen calls for setKeepScreenOn.
 */
public class KeepScreenOnHelper extends app.utils.AppUtils {
}
