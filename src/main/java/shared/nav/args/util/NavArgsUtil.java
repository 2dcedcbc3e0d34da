package shared.nav.args.util;

import android.os.Bundle;

/**
 * The argument helpers under the name the location info screen uses; each is the same as in
 * {@link app.text.NavArgsUtil}.
 */
public final class NavArgsUtil {

    private NavArgsUtil() {
    }

    /** Same as app.text.NavArgsUtil.hasKey. */
    public static boolean hasKey(Class<?> argsClass, Bundle bundle, String key) {
        return app.text.NavArgsUtil.hasKey(argsClass, bundle, key);
    }

    /** Same as app.text.NavArgsUtil.describe. */
    public static String describe(Class<?> cls, StringBuilder builder, String message) {
        return app.text.NavArgsUtil.describe(cls, builder, message);
    }
}
