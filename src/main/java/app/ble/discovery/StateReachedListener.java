/*
 * Monitor listener that completes the given Completable emitter when a reported state equals the
 * target; other states are ignored, and it never signals an error. The emitter ignores any later
 * onComplete calls after the first.
 */
package app.ble.discovery;

import g.a.a.o0.a.sensorstate.SensorSource;

public final class StateReachedListener implements SensorSource.StateListener {
    public final io.reactivex.CompletableEmitter callback;
    public final int targetState;

    public StateReachedListener(int targetState, io.reactivex.CompletableEmitter callback) {
        this.targetState = targetState;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(int newState) {
        if (newState == this.targetState) {
            this.callback.onComplete();
        }

    }
}
