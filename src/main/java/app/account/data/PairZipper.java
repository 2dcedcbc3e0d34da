/*
 * Builds a Single that pairs one cached category with its cached options. The category comes from
 * categoryItemsCache. The option ids come from itemsByCategoryCache and are resolved through
 * CollectionFlatMapper.
 */
package app.account.data;

import android.util.Pair;
import app.model.Category;
import app.model.CategoryId;
import app.model.Option;
import java.util.List;
import io.reactivex.functions.Function;
import io.reactivex.Single;

public final class PairZipper implements Function<CategoryId, Single<Pair<Category, List<Option>>>> {

    public final CategoryRepository categoryRepository;

    @Override
    public final Single<Pair<Category, List<Option>>> apply(CategoryId categoryId) {
        Single categoryLoad = io.reactivex.Maybe.fromCallable(new LoadUserCall(categoryRepository, categoryId))
                .toSingle();
        // zip waits for both Singles and combines them with Pair.create. If either lookup misses
        // or fails, the pair fails and the other subscription is disposed.
        return Single.zip(categoryLoad,
                io.reactivex.Maybe.fromCallable(new LoadUserListCall(categoryRepository, categoryId))
                        .flatMapSingle(new CollectionFlatMapper(categoryRepository)),
                Pair::create);
    }

    public PairZipper(CategoryRepository categoryRepository) {
        this.categoryRepository = categoryRepository;
    }
}
