package app.fluidtank.sync;

import androidx.core.util.Pair;

import io.reactivex.functions.Function;

/**
 * Takes the id out of a (token, id) pair.
 */
public final class ProfileIdExtractor implements Function {
    public static final ProfileIdExtractor INSTANCE = new ProfileIdExtractor();

    @Override
    public final Object apply(Object o) {
        return (String) ((Pair) o).second;
    }
}
