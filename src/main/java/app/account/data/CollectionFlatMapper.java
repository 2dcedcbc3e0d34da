/*
 * Resolves a collection of option ids into a Single list of options, using RequestFactory on the
 * category repository for each id. A null collection throws at once with this message.
 */
package app.account.data;

import app.model.Option;
import app.model.OptionId;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import io.reactivex.functions.Function;
import io.reactivex.Single;

public final class CollectionFlatMapper implements Function<Collection<OptionId>, Single<List<Option>>> {

    public final CategoryRepository categoryRepository;

    @Override
    public final Single<List<Option>> apply(Collection<OptionId> optionIds) {
        Objects.requireNonNull(optionIds, "source is null");
        // concatMapSingle handles one id at a time and keeps input order. An empty collection
        // yields an empty list, and any single failure fails the whole result.
        return io.reactivex.Observable.fromIterable(optionIds)
                    .concatMapSingle(new RequestFactory(categoryRepository))
                    .toList();
    }

    public CollectionFlatMapper(CategoryRepository categoryRepository) {
        this.categoryRepository = categoryRepository;
    }
}
