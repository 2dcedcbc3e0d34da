/*
 * Reads a raw resource when run, passing the stream and the key from e_2.f to e_2.b. It prefers
 * the weakly held context and uses the stored context once that one is cleared. An unknown
 * resource id is returned wrapped in p_2.
 */
package e.a.a;

import android.content.Context;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class h_2 implements Callable {
    public final WeakReference j;
    public final Context k;
    public final int l;

    public h_2(WeakReference context, Context appContext, int resId) {
        this.j = context;
        this.k = appContext;
        this.l = resId;
    }

    @Override
    public Object call() {
        Context context = (Context) j.get();
        // The weak referent may be cleared by the time this runs; k is the fallback.
        if (context == null) {
            context = k;
        }

        int resId = this.l;
        String cacheKey = e_2.f(context, resId);

        try {
            return e_2.b(context.getResources().openRawResource(resId), cacheKey);
        } catch (Resources.NotFoundException e) {
            return new p_2<d_2>(e);
        }
    }
}
