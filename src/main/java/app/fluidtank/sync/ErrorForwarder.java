/*
 * Consumer that casts each received value to Throwable and passes it to the held
 * CompletableEmitter's onError, which ends that Completable with the error.
 */
package app.fluidtank.sync;

import io.reactivex.CompletableEmitter;

public final class ErrorForwarder implements io.reactivex.functions.Consumer {
    public final CompletableEmitter emitter;

    public ErrorForwarder(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        this.emitter.onError((Throwable) obj);
    }
}
