/*
 * Flowable source that, for each subscriber, registers its own ProfileSubscriber on the settings
 * publisher, so the publisher is emitted whenever the setting for identifier changes. Cancelling
 * unregisters that listener; nothing here completes the stream.
 */
package app.tank.sensor;

import io.reactivex.FlowableEmitter;
public final class TankSubscription implements io.reactivex.FlowableOnSubscribe
{
    public final String identifier;
    public final SettingsPublisher store;

    @Override
    public final void subscribe(FlowableEmitter subscriber)
    {
        String identifier = this.identifier;
        final SettingsPublisher store = this.store;
        SettingsPublisher.ErrorListener listener = new ProfileSubscriber(identifier, subscriber, store);
        io.reactivex.functions.Cancellable resource = () -> store.unsubscribe(listener);
        subscriber.setCancellable(resource);

        store.subscribe(listener);
    }

    public TankSubscription(String identifier, SettingsPublisher store)
    {
        this.identifier = identifier;
        this.store = store;
    }
}
