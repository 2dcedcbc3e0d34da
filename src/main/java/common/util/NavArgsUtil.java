package common.util;

/**
 * app.text.NavArgsUtil under the name the report screens use; its helpers are inherited.
 */
public class NavArgsUtil extends app.text.NavArgsUtil {
}
