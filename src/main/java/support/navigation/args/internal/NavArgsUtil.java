package support.navigation.args.internal;

import android.os.Bundle;

/**
 * The argument helpers under the name the place info screen uses; each is the same as in
 * {@link app.text.NavArgsUtil}.
 */
public final class NavArgsUtil {

    private NavArgsUtil() {
    }

    /** Same as app.text.NavArgsUtil.hasArgument. */
    public static boolean hasArgument(Class<?> argsClass, Bundle bundle, String key) {
        return app.text.NavArgsUtil.hasArgument(argsClass, bundle, key);
    }

    /** Same as app.text.NavArgsUtil.buildTypeMessage. */
    public static String buildTypeMessage(Class<?> cls, StringBuilder builder, String message) {
        return app.text.NavArgsUtil.buildTypeMessage(cls, builder, message);
    }
}
