/*
 * Callable that reads one option by id from the category repository's itemCache and only looks at
 * what is already cached. When wrapped in Maybe.fromCallable, a null result completes the Maybe
 * empty.
 */
package app.account.data;

import app.model.Option;
import app.model.OptionId;
import java.util.concurrent.Callable;

public final class LoadFromCacheCall implements Callable<Option> {

    public final CategoryRepository categoryRepository;
    public final OptionId optionId;

    @Override
    public final Option call() {
        return (Option) categoryRepository.itemCache.getIfPresent(optionId);
    }

    public LoadFromCacheCall(CategoryRepository categoryRepository, OptionId optionId) {
        this.categoryRepository = categoryRepository;
        this.optionId = optionId;
    }
}
