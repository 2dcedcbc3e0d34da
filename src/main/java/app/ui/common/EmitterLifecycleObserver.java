/*
 * Lifecycle observer that pushes every lifecycle event it receives into an Rx emitter, unfiltered,
 * so subscribers see each event in order.
 */
package app.ui.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableEmitter;

public final class EmitterLifecycleObserver implements LifecycleEventObserver {
    public final ObservableEmitter emitter;

    public EmitterLifecycleObserver(ObservableEmitter source) {
        emitter = source;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        emitter.onNext(event);
    }
}
