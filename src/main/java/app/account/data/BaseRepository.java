/*
 * Base for repositories that read a cached source first and fall back to a remote one. Subclasses
 * pass two schedulers to the constructor: one runs the subscription and the other delivers
 * results. Subclasses call mergeWithScheduler with a cache observable and a remote observable.
 */
package app.account.data;

import java.util.Objects;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Base for data sources that combine a cached source with a remote one.
 */
public abstract class BaseRepository {

    public final Scheduler scheduler;
    public final Scheduler observeScheduler;

    public final <T> Observable<T> mergeWithScheduler(Observable<T> cacheSource,
                                               Observable<T> apiSource) {
        // concat subscribes to apiSource only after cacheSource completes without items, and
        // firstElement keeps just the first item. So a cache hit means the remote call is never
        // made, and if both are empty the result completes empty.
        Observable merged = Observable.concat(cacheSource, apiSource)
                .firstElement()
                .toObservable();
        Objects.requireNonNull(scheduler, "scheduler is null");
        // subscribeOn runs the cache read and the remote call on scheduler, and observeOn hands
        // results to subscribers on observeScheduler.
        return merged.subscribeOn(scheduler)
                .observeOn(observeScheduler);
    }

    public BaseRepository(Scheduler scheduler, Scheduler observeScheduler) {
        this.scheduler = scheduler;
        this.observeScheduler = observeScheduler;
    }
}
