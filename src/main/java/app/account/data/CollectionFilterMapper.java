/*
 * Turns a collection of category ids into a Single list of category/options pairs. PairZipper
 * builds one pair for each id from the category repository caches.
 */
package app.account.data;

import android.util.Pair;
import app.model.Category;
import app.model.CategoryId;
import app.model.Option;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import io.reactivex.functions.Function;
import io.reactivex.Single;

public final class CollectionFilterMapper
        implements Function<Collection<CategoryId>, Single<List<Pair<Category, List<Option>>>>> {

    public final CategoryRepository categoryRepository;

    @Override
    public final Single<List<Pair<Category, List<Option>>>> apply(Collection<CategoryId> categoryIds) {
        // A null collection fails here at call time with this message, instead of failing later
        // inside the stream.
        Objects.requireNonNull(categoryIds, "source is null");
        // flatMapSingle may emit pairs in completion order rather than input order. An empty
        // collection gives an empty list, and a failed lookup for any id fails the whole list.
        return io.reactivex.Observable.fromIterable(categoryIds)
                    .flatMapSingle(new PairZipper(categoryRepository))
                    .toList();
    }

    public CollectionFilterMapper(CategoryRepository categoryRepository) {
        this.categoryRepository = categoryRepository;
    }
}
