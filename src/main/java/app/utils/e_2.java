package app.utils;

/**
 * The app's helpers under the name some screens call.
 */
public class e_2 extends AppUtils {

    /** Alias of castOrNull. */
    public static <T> T u(Object o, Class<T> cls) {
        return castOrNull(o, cls);
    }
}
