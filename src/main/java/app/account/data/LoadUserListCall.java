package app.account.data;

import app.model.CategoryId;
import app.model.OptionId;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Callable that returns the option ids cached for a category in itemsByCategoryCache. In
 * PairZipper, a null result leaves the Maybe empty. flatMapSingle then signals
 * NoSuchElementException, so the whole pair fails.
 */
public final class LoadUserListCall implements Callable<Collection<OptionId>> {

    public final CategoryRepository categoryRepository;
    public final CategoryId categoryId;

    @Override
    public final Collection<OptionId> call() {
        return (Collection) categoryRepository.itemsByCategoryCache.getIfPresent(categoryId);
    }

    public LoadUserListCall(CategoryRepository categoryRepository,
                            CategoryId categoryId) {
        this.categoryRepository = categoryRepository;
        this.categoryId = categoryId;
    }
}
