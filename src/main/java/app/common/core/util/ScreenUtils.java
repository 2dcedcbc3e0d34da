package app.common.core.util;

/**
 * app.utils.AppUtils under the name the device screens call for setKeepScreenOn.
 */
public class ScreenUtils extends app.utils.AppUtils {
}
