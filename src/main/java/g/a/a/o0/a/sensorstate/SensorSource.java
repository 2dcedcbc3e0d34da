package g.a.a.o0.a.sensorstate;

import k.a.a_2;

/**
 * Listeners receive the new state as an int, the type getState returns.
 */
public interface SensorSource {
    void addListener(StateListener state);

    a_2 readValue(int i);

    void removeListener(StateListener state);

    int getState();

    public interface StateListener {
        void onStateChanged(int i);
    }
}
