/*
 * Returns the FieldKey held in a pair's first slot. It holds no state, so the shared INSTANCE is
 * reused, and a null pair throws NullPointerException.
 */
package app.place.usecase;

import android.util.Pair;

import java.util.function.Function;

public final class PairFirstExtractor implements Function<Pair<PhotoUploader.FieldKey, ?>, PhotoUploader.FieldKey> {

    public static final PairFirstExtractor INSTANCE = new PairFirstExtractor();

    @Override
    public PhotoUploader.FieldKey apply(Pair<PhotoUploader.FieldKey, ?> pair) {
        return pair.first;
    }
}
