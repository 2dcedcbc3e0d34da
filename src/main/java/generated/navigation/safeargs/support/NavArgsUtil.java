package generated.navigation.safeargs.support;

/**
 * app.text.NavArgsUtil's argument checks under the names the calibration wizard's screens call.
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
    public static String withClassName(Class<?> cls, StringBuilder builder, String message) {
        return app.text.NavArgsUtil.buildClassMessage(cls, builder, message);
    }
}
