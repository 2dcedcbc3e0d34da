/*
 * Static helpers that turn a SettingsPublisher into RxJava flowables and transformers.
 * observeSettings and observeSetting share one upstream among all subscribers through
 * publish().refCount() and keep only the latest item under backpressure. The transformers built by
 * observeValue and observeAll react to changes in values read through accessor functions.
 */
package app.tank.sensor;

import androidx.arch.core.util.Function;

import java.util.List;


public final class SettingsObservables {

    public static <Settings extends SettingsPublisher> io.reactivex.Flowable<Settings> observeSettings(final Settings settings) {
        SettingsSubscriber subscriber = new SettingsSubscriber(settings);
        // refCount connects on the first subscriber and cancels upstream after the last one
        // leaves, which makes SettingsSubscriber unregister its listener.
        return io.reactivex.Flowable.create(subscriber, io.reactivex.BackpressureStrategy.LATEST).publish().refCount();
    }

    public static <Settings extends SettingsPublisher> io.reactivex.Flowable<Settings> observeSetting(final Settings settings, String key) {
        TankSubscription subscription = new TankSubscription(key, settings);
        return io.reactivex.Flowable.create(subscription, io.reactivex.BackpressureStrategy.LATEST).publish().refCount();
    }

    public static <Settings extends SettingsPublisher> io.reactivex.FlowableTransformer<Settings, Object> observeValue(Settings settings, Function<Settings, Object> accessor) {
        // The accessor runs once, right away, to capture the starting value; a null result throws
        // AssertionError.
        Object initial = accessor.apply(settings);
        if (initial == null)
            throw new AssertionError();
        return new SingleValueProvider(accessor, initial);
    }

    public static io.reactivex.FlowableTransformer observeNonNull(SettingsPublisher settings, Function accessor) {
        if (accessor == null)
            throw new AssertionError();
        return observeValue(settings, accessor);
    }

    public static <Settings extends SettingsPublisher> io.reactivex.FlowableTransformer<Settings, Object> observeAll(Settings settings, List<Function<Settings, Object>> accessors) {
        // Zero accessors get SensorRegistryEmpty.INSTANCE, and a single accessor is handled by
        // observeValue directly.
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
