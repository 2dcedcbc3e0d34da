/*
 * Source for Flowable.create. Each subscription registers a new ErrorForwarder on the settings, so
 * every change emits the settings object, and that forwarder is removed on cancel.
 */
package app.tank.sensor;

import io.reactivex.FlowableEmitter;

public final class SettingsSubscriber implements io.reactivex.FlowableOnSubscribe {

    public final SettingsPublisher settings;

    public SettingsSubscriber(SettingsPublisher settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(final FlowableEmitter emitter) {

        final SettingsPublisher settings = this.settings;
        final SettingsPublisher.ErrorListener listener = new ErrorForwarder(emitter, settings);

        // stop listening once the emitter is cancelled
        io.reactivex.functions.Cancellable cancellable = () -> settings.unsubscribe(listener);
        // The removal is attached before the listener is registered, so it is already in place for
        // any later cancel.
        emitter.setCancellable(cancellable);

        settings.subscribe(listener);
    }
}
