/*
 * Settings listener that ignores which key changed and pushes the whole source object to the
 * Flowable emitter, so each change becomes one emission of the settings.
 */
package app.tank.sensor;

import io.reactivex.FlowableEmitter;

public final class ErrorForwarder implements SettingsPublisher.ErrorListener {
    public final FlowableEmitter notifier;
    public final SettingsPublisher source;

    public ErrorForwarder(FlowableEmitter notifier, SettingsPublisher source) {
        this.notifier = notifier;
        this.source = source;
    }

    @Override
    public void onSettingChanged(String key) {
        notifier.onNext(source);
    }
}
