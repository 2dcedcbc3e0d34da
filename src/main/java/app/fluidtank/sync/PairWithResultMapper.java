/*
 * Maps a String result to a new Pair that keeps the held pair's first value and uses that result
 * as second. For example, (sensor, "d1") with "t9" gives (sensor, "t9").
 */
package app.fluidtank.sync;

import androidx.core.util.Pair;

import io.reactivex.functions.Function;

public final class PairWithResultMapper implements Function {
    public final Pair pair;

    public PairWithResultMapper(final Pair pair) {
        super();
        this.pair = pair;
    }

    @Override
    public final Object apply(final Object o) {
        return new Pair(this.pair.first, (String)o);
    }
}
