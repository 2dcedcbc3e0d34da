package app.ui.common;

import b.q.f_2;

import k.a.s_2;
import k.a.t_2;

// Emits lifecycle events until the subscription is cancelled.
public final class ObservableLifecycleSource implements t_2 {
    public final f_2 lifecycleOwner;

    /**
     * Each subscriber gets its own observer, registered on the owner for the life of the
     * subscription.
     */
    @Override
    public final void a(s_2 p0) {
        f_2 owner = this.lifecycleOwner;
        s_2 emitter = (s_2) p0;
        EmitterLifecycleObserver observer = new EmitterLifecycleObserver(emitter);

        // The observer is attached before the disposable exists, so cancelling always has
        // something to remove.
        owner.a(observer);
        // Cancelling detaches the observer, so the lifecycle stops holding a reference to the
        // emitter.
        LifecycleDisposable disposable = new LifecycleDisposable(owner, observer);

        ((k.a.j0.e.e.d_2.a_2) emitter).b(disposable);
    }

    public ObservableLifecycleSource(f_2 lifecycle) {
        lifecycleOwner = lifecycle;
    }
}
