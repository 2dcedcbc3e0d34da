package lib.nav.args.support;

/**
 * app.text.NavArgsUtil under the name the settings screen use; its helpers are inherited.
 */
public class NavArgsUtil extends app.text.NavArgsUtil {
}
