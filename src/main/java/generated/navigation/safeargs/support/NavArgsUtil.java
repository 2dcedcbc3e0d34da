package generated.navigation.safeargs.support;

/**
 * app.text.NavArgsUtil under the name the calibration wizard's screens use; its helpers are inherited.
 */
public class NavArgsUtil extends app.text.NavArgsUtil {
}
