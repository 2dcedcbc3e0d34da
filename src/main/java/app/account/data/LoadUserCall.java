package app.account.data;

import app.model.Category;
import app.model.CategoryId;
import java.util.concurrent.Callable;

/**
 * Callable that reads a category by id from categoryItemsCache. PairZipper wraps it in
 * Maybe.fromCallable(...).toSingle(), so a null result fails that category's pair with
 * NoSuchElementException.
 */
public final class LoadUserCall implements Callable<Category> {

    public final CategoryRepository categoryRepository;
    public final CategoryId categoryId;

    @Override
    public final Category call() {
        return (Category) categoryRepository.categoryItemsCache.getIfPresent(categoryId);
    }

    public LoadUserCall(CategoryRepository categoryRepository,
                        CategoryId categoryId) {
        this.categoryRepository = categoryRepository;
        this.categoryId = categoryId;
    }
}
