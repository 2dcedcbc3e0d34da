/*
 * Hands the stored stream and cache key to e_2.b when run.
 */
package e.a.a;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class i_2 implements Callable {
    public final InputStream j;
    public final String k;

    public i_2(InputStream stream, String cacheKey) {
        this.j = stream;
        this.k = cacheKey;
    }

    @Override
    public Object call() {
        return e_2.b(j, k);
    }
}
