/*
 * Listener registry for setting changes that passes the key of each changed setting.
 */
package app.tank.sensor;

public interface SettingsPublisher {
    interface ErrorListener {
        void onSettingChanged(String key);
    }

    void subscribe(ErrorListener errorListener);

    void unsubscribe(ErrorListener errorListener);
}
