package app.utils;

/**
 * The app's helpers (AppUtils) under the short name the wheels and motion screens use.
 */
public class e_2 extends AppUtils {

    /** Same as castOrNull. */
    public static <T> T u(Object o, Class<T> cls) {
        return castOrNull(o, cls);
    }
}
