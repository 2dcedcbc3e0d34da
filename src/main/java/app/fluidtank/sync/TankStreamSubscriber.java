package app.fluidtank.sync;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;

public final class TankStreamSubscriber implements CompletableOnSubscribe {
    public final TpmsSyncService service;

    @Override
    public final void a(CompletableEmitter subscriber) {
        TpmsSyncService service = this.service;
        io.reactivex.Observable localChanges = service.localChanges.P(1L);
        BooleanDisposeConsumer completionConsumer = new BooleanDisposeConsumer(subscriber);
        io.reactivex.functions.Consumer<Object> noOpConsumer = k.a.j0.b.a_2.d;
        io.reactivex.functions.Action noOpAction = k.a.j0.b.a_2.c;
        Disposable localChangeSink = localChanges.q(completionConsumer, noOpConsumer, noOpAction, noOpAction).E(Boolean.FALSE).L();
        io.reactivex.Observable remoteChanges = service.remoteChanges.P(1L).q(new ErrorForwarder(subscriber), noOpConsumer, noOpAction, noOpAction);
        Disposable remoteChangeSink = new k.a.j0.e.e.z<>(remoteChanges).n().q();
        // Both subscriptions go to the subscriber as one pair, so they are disposed together.
        DisposablePair disposable = new DisposablePair(localChangeSink, remoteChangeSink);
        ((k.a.j0.e.a.b_2.a_2) subscriber).b(disposable);
        // Called only after both sinks exist and the subscriber holds them, so changes it triggers
        // reach the subscriptions.
        service.checkShareTokens();
    }

    public TankStreamSubscriber(TpmsSyncService service) {
        this.service = service;
    }
}
