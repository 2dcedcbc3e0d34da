package app.fluidtank.sync;

import k.a.b_2;
import k.a.d_2;
import k.a.f0.c_2;

public final class TankStreamSubscriber implements d_2 {
    public final TpmsSyncService service;

    @Override
    public final void a(b_2 subscriber) {
        TpmsSyncService service = this.service;
        k.a.r_2 localChanges = service.localChanges.P(1L);
        BooleanDisposeConsumer completionConsumer = new BooleanDisposeConsumer(subscriber);
        k.a.i0.e_2<Object> noOpConsumer = k.a.j0.b.a_2.d;
        k.a.i0.a_2 noOpAction = k.a.j0.b.a_2.c;
        c_2 localChangeSink = localChanges.q(completionConsumer, noOpConsumer, noOpAction, noOpAction).E(Boolean.FALSE).L();
        k.a.r_2 remoteChanges = service.remoteChanges.P(1L).q(new ErrorForwarder(subscriber), noOpConsumer, noOpAction, noOpAction);
        c_2 remoteChangeSink = new k.a.j0.e.e.z<>(remoteChanges).n().q();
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
