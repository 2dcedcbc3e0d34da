package lib.nav.args.support;

/**
 * app.text.NavArgsUtil's argument checks under the names the settings screen calls.
 */
public final class NavArgsUtil {

    private NavArgsUtil() {
    }

    /**
     * Same as app.text.NavArgsUtil.containsArgument.
     */
    public static boolean containsArgument(Class<?> argsClass, android.os.Bundle bundle, String key) {
        return app.text.NavArgsUtil.containsArgument(argsClass, bundle, key);
    }

    /**
     * Same as app.text.NavArgsUtil.buildClassMessage.
     */
    public static String classMessage(Class<?> cls, StringBuilder builder, String message) {
        return app.text.NavArgsUtil.buildClassMessage(cls, builder, message);
    }
}
