/*
 * Stateless RxJava predicate that accepts only IOException instances, shared through the single
 * INSTANCE.
 */
package app.location.nearby;

import java.io.IOException;

public final class IoErrorFilter implements io.reactivex.functions.Predicate {
    public static final IoErrorFilter INSTANCE = new IoErrorFilter();

    @Override
    public boolean test(Object o) {
        return o instanceof IOException;
    }
}
