package app.tank.sensor;

import k.a.i_2;

public final class ErrorForwarder implements SettingsPublisher.ErrorListener {
    public final i_2 notifier;
    public final SettingsPublisher source;

    public ErrorForwarder(i_2 notifier, SettingsPublisher source) {
        this.notifier = notifier;
        this.source = source;
    }

    @Override
    public void onSettingChanged(String key) {
        // The changed key is ignored; the whole publisher is emitted on each change.
        notifier.e(source);
    }
}
