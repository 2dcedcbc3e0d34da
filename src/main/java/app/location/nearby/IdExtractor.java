package app.location.nearby;

import java.util.function.ToIntFunction;

import app.radar.comment.Category;

public final class IdExtractor implements ToIntFunction {

    public static final IdExtractor instance = new IdExtractor();

    /**
     * Applies this function to the given argument.
     *
     * @param value the function argument
     * @return the function result
     */
    @Override
    public final int applyAsInt(Object value) {

        // A null kind throws NullPointerException.
        return ((Category) value).kind.id;
    }
}
