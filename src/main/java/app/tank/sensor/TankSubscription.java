package app.tank.sensor;

import k.a.i_2;
import k.a.j0.a.a_2;
import k.a.j0.e.b.c_2;

public final class TankSubscription implements k.a.j_2
{
    public final String identifier;
    public final SettingsPublisher store;

    @Override
    public final void a(i_2 subscriber)
    {
        String identifier = this.identifier;
        final SettingsPublisher store = this.store;
        SettingsPublisher.ErrorListener listener = new ProfileSubscriber(identifier, subscriber, store);
        // Releasing this resource unregisters the listener, so disposal stops change callbacks to
        // this subscriber.
        k.a.i0.d_2 resource = () -> store.unsubscribe(listener);
        // The subscriber must be this emitter type, or the cast throws ClassCastException.
        c_2.a_2 emitter = (c_2.a_2) subscriber;
        a_2 disposable = new a_2(resource);

        k.a.j0.a.c_2.l(emitter.k_3, disposable);

        store.subscribe(listener);
    }

    public TankSubscription(String identifier, SettingsPublisher store)
    {
        this.identifier = identifier;
        this.store = store;
    }
}
