/*
 * Reads the category id collection stored under the key category_list in the repository's
 * categoryCache, without loading anything on a miss.
 */
package app.account.data;

import app.model.Option;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class CategoryCacheLoader implements Callable<Collection<app.model.CategoryId>> {
    public final CategoryRepository localSource;

    public CategoryCacheLoader(CategoryRepository localSource) {
        this.localSource = localSource;
    }

    @Override
    public Collection<app.model.CategoryId> call()  {
        // getIfPresent returns null when no entry is present.
        return this.localSource.categoryCache.getIfPresent("category_list");
    }
}
