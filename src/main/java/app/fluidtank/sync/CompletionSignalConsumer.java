/*
 * Completes the wrapped CompletableEmitter as soon as any item arrives, whatever its value;
 * TankStreamSubscriber uses it for the first item of the enabled stream.
 */
package app.fluidtank.sync;

import io.reactivex.CompletableEmitter;

public final class CompletionSignalConsumer implements io.reactivex.functions.Consumer {
    public final CompletableEmitter subscriber;

    @Override
    public final void accept(Object o) {
        CompletableEmitter subscriber = this.subscriber;
        subscriber.onComplete();
    }

    public CompletionSignalConsumer(CompletableEmitter subscriber) {
        this.subscriber = subscriber;
    }
}
