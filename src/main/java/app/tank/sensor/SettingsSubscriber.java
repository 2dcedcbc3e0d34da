package app.tank.sensor;

import k.a.i_2;
import k.a.j0.a.a_2;
import k.a.j0.e.b.c_2;

/**
 * Turns publisher callbacks into emissions. Each change emits the publisher itself.
 */
public final class SettingsSubscriber implements k.a.j_2 {

    public final SettingsPublisher settings;

    public SettingsSubscriber(SettingsPublisher settings) {
        this.settings = settings;
    }

    @Override
    public void a(final i_2 emitter) {

        final SettingsPublisher settings = this.settings;
        final SettingsPublisher.ErrorListener listener = new ErrorForwarder(emitter, settings);

        // stop listening once the emitter is cancelled
        k.a.i0.d_2 cancellable = () -> settings.unsubscribe(listener);
        c_2.a_2 baseEmitter = (c_2.a_2) emitter;
        a_2 disposable = new a_2(cancellable);
        // The unsubscribe is attached to the emitter before subscribe is called, so cancellation
        // always removes this listener.
        k.a.j0.a.c_2.l(baseEmitter.k_3, disposable);

        settings.subscribe(listener);
    }
}
