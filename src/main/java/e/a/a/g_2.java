/*
 * Loads an asset when run on a worker. Names ending in ".zip" are opened as a ZipInputStream and
 * go to e_2.d; any other name goes to e_2.b, each with the cache key. An IOException is returned
 * wrapped in p_2 rather than thrown.
 */
package e.a.a;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public class g_2 implements Callable {
    public final Context j;
    public final String k;
    public final String l;

    public g_2(Context context, String assetName, String cacheKey) {
        this.j = context;
        this.k = assetName;
        this.l = cacheKey;
    }

    @Override
    public Object call() {
        Context appContext = this.j;
        String assetName = this.k;
        String cacheKey = this.l;

        try {
            // The check is case-sensitive, so ".ZIP" takes the plain-stream path.
            if (assetName.endsWith(".zip")) {
                return e_2.d(new ZipInputStream(appContext.getAssets().open(assetName)), cacheKey);
            }

            return e_2.b(appContext.getAssets().open(assetName), cacheKey);
        } catch (IOException e) {
            return new p_2<d_2>(e);
        }
    }
}
