/*
 * Observable source that, for each subscriber, adds a new EmitterLifecycleObserver to the
 * lifecycle and sets a LifecycleDisposable as the emitter's cancellable, so disposing the
 * subscription detaches its observer.
 */
package app.ui.common;

import androidx.lifecycle.Lifecycle;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// Emits lifecycle events until the subscription is cancelled.
public final class ObservableLifecycleSource implements ObservableOnSubscribe {
    public final Lifecycle lifecycleOwner;

    @Override
    public final void subscribe(ObservableEmitter p0) {
        Lifecycle owner = this.lifecycleOwner;
        ObservableEmitter emitter = (ObservableEmitter) p0;
        EmitterLifecycleObserver observer = new EmitterLifecycleObserver(emitter);

        // Adding an observer replays the events up to the current state, so a late subscriber
        // first receives those events.
        owner.addObserver(observer);
        LifecycleDisposable disposable = new LifecycleDisposable(owner, observer);

        emitter.setCancellable(disposable);
    }

    public ObservableLifecycleSource(Lifecycle lifecycle) {
        lifecycleOwner = lifecycle;
    }
}
