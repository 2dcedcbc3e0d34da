/*
 * Settings listener bound to one key: when the publisher reports a change to that key, it pushes
 * the publisher itself to a Flowable emitter. Changes to other keys are ignored.
 */
package app.tank.sensor;

import com.google.common.base.Objects;

import io.reactivex.FlowableEmitter;

public final class ProfileSubscriber implements SettingsPublisher.ErrorListener
{
    public final String identifier;

    public final FlowableEmitter subscriber;

    public final SettingsPublisher tank;

    public ProfileSubscriber(String identifier, FlowableEmitter subscriber, SettingsPublisher tank)
    {
        this.identifier = identifier;
        this.subscriber = subscriber;
        this.tank = tank;
    }

    @Override
    public final void onSettingChanged(String key)
    {
        onChange(key);
    }

    public final void onChange(String key)
    {
        String identifier = this.identifier;
        final io.reactivex.Emitter subscriber = this.subscriber;
        final SettingsPublisher tank = this.tank;

        // Guava's Objects.equal is null-safe, so a null identifier matches only a null key.
        if (Objects.equal(identifier, key))
        {
            subscriber.onNext(tank);
        }
    }
}
