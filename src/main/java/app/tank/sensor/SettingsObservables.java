package app.tank.sensor;

import b.c.a.c.a_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import k.a.j0.b.b_2;
import k.a.j0.e.b.c_2;

public final class SettingsObservables {

    /**
     * Builds the same pipeline as observeSetting, but the publisher itself is emitted on every
     * change.
     */
    public static <Settings extends SettingsPublisher> k.a.h_2<Settings> observeSettings(final Settings settings) {
        SettingsSubscriber subscriber = new SettingsSubscriber(settings);
        c_2 created = new c_2<>(subscriber, 5);
        int bufferSize = k.a.h_2.j;
        // Rejects an invalid buffer size before the pipeline is built.
        b_2.a(bufferSize, "bufferSize");
        AtomicReference reference = new AtomicReference<>();
        k.a.j0.e.b.y.a_2 publisher = new k.a.j0.e.b.y.a_2<>(reference, bufferSize);
        return new k.a.j0.e.b.y(publisher, created, reference, bufferSize).r();
    }

    /**
     * Same pipeline as observeSettings, except TankSubscription carries the key.
     */
    public static <Settings extends SettingsPublisher> k.a.h_2<Settings> observeSetting(final Settings settings, String key) {
        TankSubscription subscription = new TankSubscription(key, settings);
        c_2 created = new c_2<>(subscription, 5);
        int bufferSize = k.a.h_2.j;
        b_2.a(bufferSize, "bufferSize");
        AtomicReference reference = new AtomicReference<>();
        k.a.j0.e.b.y.a_2 publisher = new k.a.j0.e.b.y.a_2<>(reference, bufferSize);
        return new k.a.j0.e.b.y(publisher, created, reference, bufferSize).r();
    }

    public static <Settings extends SettingsPublisher> k.a.l_2<Settings, Object> observeValue(Settings settings, a_2<Settings, Object> accessor) {
        // The accessor is read once here, and a null first value fails immediately.
        Object initial = accessor.apply(settings);
        if (initial == null)
            throw new AssertionError();
        return new SingleValueProvider(accessor, initial);
    }

    /**
     * Checks the accessor before observeValue calls it.
     */
    public static k.a.l_2 observeNonNull(SettingsPublisher settings, a_2 accessor) {
        if (accessor == null)
            throw new AssertionError();
        return observeValue(settings, accessor);
    }

    /**
     * An empty list gives SensorRegistryEmpty, one accessor gives the single-value path, and more
     * give TankListObservable.
     */
    public static <Settings extends SettingsPublisher> k.a.l_2<Settings, Object> observeAll(Settings settings, List<a_2<Settings, Object>> accessors) {
        switch (accessors.size()) {
            case 0:
                return SensorRegistryEmpty.INSTANCE;
            case 1:
                return observeValue(settings, accessors.get(0));
            default:
                return new TankListObservable(accessors, settings);
        }
    }

}
