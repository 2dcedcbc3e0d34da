/*
 * Source of an integer state with change listeners; readValue returns a Completable for one read.
 */
package g.a.a.o0.a.sensorstate;

import io.reactivex.Completable;

public interface SensorSource {
    void addListener(StateListener state);

    Completable readValue(int i);

    void removeListener(StateListener state);

    int getState();

    public interface StateListener {
        void onStateChanged(int i);
    }
}
