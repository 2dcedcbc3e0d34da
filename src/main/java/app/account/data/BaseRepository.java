package app.account.data;

import java.util.Objects;
import k.a.r_2;
import k.a.x;

/**
 * Base for data sources that combine a cached source with a remote one.
 */
public abstract class BaseRepository {

    public final x scheduler;
    public final x observeScheduler;

    /**
     * Every combined source in this package goes through here, so a change affects them all.
     */
    public final <T> r_2<T> mergeWithScheduler(r_2<T> cacheSource,
                                               r_2<T> apiSource) {
        r_2 merged = r_2.i(cacheSource, apiSource)
                .t()
                .p();
        // Only scheduler is checked here; a null observeScheduler is passed to C unchecked.
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new k.a.j0.e.e.u0<>(merged, scheduler)
                .C(observeScheduler);
    }

    public BaseRepository(x scheduler, x observeScheduler) {
        this.scheduler = scheduler;
        this.observeScheduler = observeScheduler;
    }
}
