package app.tank.sensor;

import e.g.a.c.a_2;

import k.a.i_2;

public final class ProfileSubscriber implements SettingsPublisher.ErrorListener
{
    public final String identifier;

    public final i_2 subscriber;

    public final SettingsPublisher tank;

    public ProfileSubscriber(String identifier, i_2 subscriber, SettingsPublisher tank)
    {
        this.identifier = identifier;
        this.subscriber = subscriber;
        this.tank = tank;
    }

    @Override
    public final void onChange(String key)
    {
        String identifier = this.identifier;
        final k.a.g_2 subscriber = this.subscriber;
        final SettingsPublisher tank = this.tank;

        // Only a key that passes this check against the stored identifier hands the publisher to
        // the subscriber. Other changes are dropped.
        if (a_2.G(identifier, key))
        {
            subscriber.e(tank);
        }
    }
}
