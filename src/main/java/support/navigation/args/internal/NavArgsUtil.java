package support.navigation.args.internal;

/**
 * app.text.NavArgsUtil under the name the place info screen use; its helpers are inherited.
 */
public class NavArgsUtil extends app.text.NavArgsUtil {
}
