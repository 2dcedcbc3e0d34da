/*
 * Builds a Completable that completes on the first item of the service's enabled stream and hands
 * the first item of its errorRelay to ErrorForwarder. Cancelling disposes both subscriptions, and
 * checkShareTokens is called only after both are in place.
 */
package app.fluidtank.sync;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;

public final class TankStreamSubscriber implements CompletableOnSubscribe {
    public final TpmsSyncService service;

    @Override
    public final void subscribe(CompletableEmitter subscriber) {
        TpmsSyncService service = this.service;
        io.reactivex.Observable localChanges = service.enabled.take(1L);
        CompletionSignalConsumer completionConsumer = new CompletionSignalConsumer(subscriber);
        // doOnNext comes before onErrorReturnItem, so an error on enabled is swallowed and never
        // completes the emitter, while any first item, even FALSE, does.
        Disposable localChangeSink = localChanges.doOnNext(completionConsumer).onErrorReturnItem(Boolean.FALSE).subscribe();
        io.reactivex.Observable remoteChanges = service.errorRelay.take(1L).doOnNext(new ErrorForwarder(subscriber));
        Disposable remoteChangeSink = remoteChanges.ignoreElements().onErrorComplete().subscribe();
        DisposablePair disposable = new DisposablePair(localChangeSink, remoteChangeSink);
        subscriber.setCancellable(disposable);
        service.checkShareTokens();
    }

    public TankStreamSubscriber(TpmsSyncService service) {
        this.service = service;
    }
}
