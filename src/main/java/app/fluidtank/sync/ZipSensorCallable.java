/*
 * Callable that, on each call, builds a Single zipping the two held Singles into an androidx Pair;
 * the result fails if either source fails.
 */
package app.fluidtank.sync;

import androidx.core.util.Pair;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class ZipSensorCallable implements Callable {

    public final Single first;
    public final Single second;

    public ZipSensorCallable(Single first, Single second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        return Single.zip(first, second, Pair::new);
    }
}
