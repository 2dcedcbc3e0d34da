package app.fluidtank.sync;

import k.a.b_2;

/**
 * The emitter is cast on each call, so it must be the concrete emitter type.
 */
public final class ErrorForwarder implements k.a.i0.e_2 {
    public final b_2 emitter;

    public ErrorForwarder(b_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        ((k.a.j0.e.a.b_2.a_2) this.emitter).c((Throwable) obj);
    }
}
