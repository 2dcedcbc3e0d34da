package app.account.data;

import app.model.Option;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class CategoryCacheLoader implements Callable<Collection<List<Option>>> {
    public final CategoryRepository localSource;

    public CategoryCacheLoader(CategoryRepository localSource) {
        this.localSource = localSource;
    }

    @Override
    public Collection<List<Option>> call()  {
        // Reads the fixed "category_list" key; the cast throws ClassCastException if categoryCache
        // is not an e.g.b.b.h_2.n_2.
        return (Collection<List<Option>>) this.localSource.categoryCache.getIfPresent("category_list");
    }
}
