package app.account.data;

import android.util.Pair;
import app.model.Category;
import app.model.CategoryId;
import app.model.Option;
import java.util.function.Function;
import java.util.List;

/**
 * Stateless function, shared through INSTANCE, that returns the id of a pair's category. It throws
 * NullPointerException when the pair's first element is null.
 */
public final class PairFirstExtractor implements Function<Pair<Category, List<Option>>, CategoryId> {

    public static final PairFirstExtractor INSTANCE = new PairFirstExtractor();

    @Override
    public final CategoryId apply(Pair<Category, List<Option>> pair) {
        return pair.first.id;
    }
}
