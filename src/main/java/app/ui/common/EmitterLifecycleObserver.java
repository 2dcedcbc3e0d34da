package app.ui.common;

import b.q.f_2;
import b.q.g_2;
import b.q.i_2;

import k.a.s_2;

/**
 * Adapts lifecycle callbacks to a stream of events.
 */
public final class EmitterLifecycleObserver implements g_2 {
    public final s_2 emitter;

    public EmitterLifecycleObserver(s_2 source) {
        emitter = source;
    }

    /**
     * Every event is forwarded unchanged. This observer only emits and never ends the stream.
     */
    @Override
    public final void d(i_2 owner, f_2.a_2 event) {
        ((k.a.j0.e.e.d_2.a_2) emitter).e(event);
    }
}
