package shared.util.navigation.args;

/**
 * app.text.NavArgsUtil under the name the shared links' password dialog uses; its helpers are inherited.
 */
public class NavArgsUtil extends app.text.NavArgsUtil {
}
