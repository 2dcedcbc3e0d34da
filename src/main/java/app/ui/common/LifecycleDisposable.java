package app.ui.common;

import b.q.f_2;
import b.q.g_2;
import b.q.j_2;

// Detaches the observer from the lifecycle when cancelled.
public final class LifecycleDisposable implements k.a.i0.d_2 {
    public final f_2 lifecycleOwner;
    public final g_2 observer;

    public LifecycleDisposable(f_2 instance, g_2 lifecycleObserver) {
        lifecycleOwner = instance;
        observer = lifecycleObserver;
    }

    /**
     * The owner must be a j_2; any other type throws ClassCastException here.
     */
    @Override
    public final void cancel() {
        f_2 owner = this.lifecycleOwner;
        g_2 observer = this.observer;
        j_2 lifecycle = (j_2) owner;
        // Calls d with the operation name first, then drops the observer from the lifecycle.
        lifecycle.d("removeObserver");
        lifecycle.a.j(observer);
    }
}
