/*
 * Cancellable that ObservableLifecycleSource pairs with an EmitterLifecycleObserver: cancelling
 * the subscription removes that observer from the lifecycle, so no more events reach the emitter.
 */
package app.ui.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleRegistry;

// Detaches the observer from the lifecycle when cancelled.
public final class LifecycleDisposable implements io.reactivex.functions.Cancellable {
    public final Lifecycle lifecycleOwner;
    public final LifecycleEventObserver observer;

    public LifecycleDisposable(Lifecycle instance, LifecycleEventObserver lifecycleObserver) {
        lifecycleOwner = instance;
        observer = lifecycleObserver;
    }

    @Override
    public final void cancel() {
        Lifecycle owner = this.lifecycleOwner;
        LifecycleEventObserver observer = this.observer;
        // The lifecycle is cast to LifecycleRegistry, so any other Lifecycle implementation fails
        // here with ClassCastException.
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner;
        lifecycle.removeObserver(observer);
    }
}
