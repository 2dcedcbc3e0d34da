package app.account.data;

import android.util.Pair;

import e.g.b.b.c_2;
import e.g.b.b.d_2;
import e.g.b.b.e_2;

import app.model.Category;
import app.model.CategoryId;
import app.model.Option;
import app.model.OptionId;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CategoryRepository implements PhotoSource {
    // Key under which the default item list is looked up.
    public static final CategoryId ALL_CATEGORY_ID = new CategoryId(Integer.MIN_VALUE);

    public final c_2<String, Collection<CategoryId>> categoryCache;
    public final c_2<CategoryId, Category> categoryItemsCache;

    public final c_2<OptionId, Option> itemCache;
    public final c_2<CategoryId, Collection<OptionId>> itemsByCategoryCache;

    /**
     * Both category caches are built from loader and both item caches from itemsLoader, all with
     * the same options.
     */
    public CategoryRepository(e_2 loader, e_2 itemsLoader, e.g.b.a.y options) {
        categoryCache = d_2.d(loader).f(options).a();

        categoryItemsCache = d_2.d(loader).f(options).a();

        itemCache = d_2.d(itemsLoader).f(options).a();

        itemsByCategoryCache = d_2.d(itemsLoader).f(options).a();
    }

    @Override
    public k.a.r_2<List<Option>> getDefaultItems() {
        // The default items are the items stored under the ALL_CATEGORY_ID key.
        return getItems(ALL_CATEGORY_ID);
    }

    @Override
    public k.a.r_2<List<Pair<Category, List<Option>>>> getCategories() {
        return new k.a.j0.e.c.l_2<>(new CategoryCacheLoader(this)).g(new CollectionFilterMapper(this)).v().D(k.a.j0.e.e.n_2.j);
    }

    /**
     * Stores the category collection under the fixed key "category_list", then each category and
     * its items. The stored collection is built as a new unmodifiable list, so later changes to
     * value do not alter it.
     */
    public void cacheCategories(List<Pair<Category, List<Option>>> value) {
        ((e.g.b.b.h_2.n_2) categoryCache).j.put("category_list", Collection$_EL.stream(value).map(PairFirstExtractor.INSTANCE)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableCollection)));
        for (Pair<Category, List<Option>> pair : value) {
            Category first = pair.first;
            ((e.g.b.b.h_2.n_2) categoryItemsCache).j.put(first.id, first);
            cacheItems(pair.first.id, pair.second);
        }
    }

    /**
     * Stores this category's id collection first, then every item under its own id. The id
     * collection is a new unmodifiable list.
     */
    public void cacheItems(CategoryId id, Collection<Option> items) {
        ((e.g.b.b.h_2.n_2) itemsByCategoryCache).j.put(id, Collection$_EL.stream(items).map(PhotoExtractor.INSTANCE)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableCollection)));
        for (Option item : items) {
            ((e.g.b.b.h_2.n_2) itemCache).j.put(item.id, item);
        }
    }

    @Override
    public k.a.r_2<List<Option>> getItems(final CategoryId categoryId) {
        k.a.r_2<List<Option>> single = new k.a.j0.e.c.l_2<>(new LoadUserListCall(this, categoryId)).g(new CollectionFlatMapper(this)).v().D(k.a.j0.e.e.n_2.j);
        return single;
    }
}
