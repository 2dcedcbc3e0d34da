package shared.nav.args.util;

/**
 * app.text.NavArgsUtil under the name the location info screen use; its helpers are inherited.
 */
public class NavArgsUtil extends app.text.NavArgsUtil {
}
