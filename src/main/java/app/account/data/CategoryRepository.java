/*
 * Holds categories and their options in four Guava caches and serves them as RxJava streams. The
 * first spec builds the category-id list and category caches, and the second builds the option and
 * per-category option-id caches. All four caches share one ticker for time-based expiry.
 * cacheCategories writes the category list and each category, and hands each category's options to
 * cacheItems. Reads wrap a cache lookup in Maybe.fromCallable plus a mapper, and turn any error
 * into an empty Observable.
 */
package app.account.data;

import android.util.Pair;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheBuilderSpec;

import app.model.Category;
import app.model.CategoryId;
import app.model.Option;
import app.model.OptionId;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CategoryRepository implements PhotoSource {
    // Key under which the default item list is looked up.
    public static final CategoryId ALL_CATEGORY_ID = new CategoryId(Integer.MIN_VALUE);

    /**
     * Only the key "category_list" is written here, and each cacheCategories call replaces its
     * whole value.
     */
    public final Cache<String, Collection<CategoryId>> categoryCache;
    public final Cache<CategoryId, Category> categoryItemsCache;

    public final Cache<OptionId, Option> itemCache;
    public final Cache<CategoryId, Collection<OptionId>> itemsByCategoryCache;

    public CategoryRepository(CacheBuilderSpec loader, CacheBuilderSpec itemsLoader, com.google.common.base.Ticker options) {
        categoryCache = CacheBuilder.from(loader).ticker(options).build();

        categoryItemsCache = CacheBuilder.from(loader).ticker(options).build();

        itemCache = CacheBuilder.from(itemsLoader).ticker(options).build();

        itemsByCategoryCache = CacheBuilder.from(itemsLoader).ticker(options).build();
    }

    @Override
    public io.reactivex.Observable<List<Option>> fetchCategories() {
        // Reads the options for the sentinel ALL_CATEGORY_ID through the same path used for any
        // single category.
        return getItems(ALL_CATEGORY_ID);
    }

    @Override
    public io.reactivex.Observable<List<Pair<Category, List<Option>>>> observeCategories() {
        // A null from the loader makes the Maybe complete empty, and an exception in loading or
        // mapping is also replaced by an empty Observable. Either way the subscriber sees
        // completion with no list rather than an error.
        return io.reactivex.Maybe.fromCallable(new CategoryCacheLoader(this)).flatMapSingle(new CollectionFilterMapper(this)).toObservable().onErrorResumeNext(io.reactivex.Observable.empty());
    }

    public void cacheCategories(List<Pair<Category, List<Option>>> value) {
        // Input order is kept and the stored list is unmodifiable; an empty input stores an empty
        // list rather than removing the entry.
        categoryCache.put("category_list", value.stream().map(PairFirstExtractor.INSTANCE)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableCollection)));
        for (Pair<Category, List<Option>> pair : value) {
            Category first = pair.first;
            categoryItemsCache.put(first.id, first);
            // Each category's option-id list is replaced outright, so options missing from the new
            // list drop out of that category's list.
            cacheItems(pair.first.id, pair.second);
        }
    }

    public void cacheItems(CategoryId id, Collection<Option> items) {
        itemsByCategoryCache.put(id, items.stream().map(PhotoExtractor.INSTANCE)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableCollection)));
        for (Option item : items) {
            // Options are stored once by id, so an option listed under two categories shares one
            // entry and the last write wins.
            itemCache.put(item.id, item);
        }
    }

    @Override
    public io.reactivex.Observable<List<Option>> fetchPlaces(final CategoryId categoryId) {
        io.reactivex.Observable<List<Option>> single = io.reactivex.Maybe.fromCallable(new LoadUserListCall(this, categoryId)).flatMapSingle(new CollectionFlatMapper(this)).toObservable().onErrorResumeNext(io.reactivex.Observable.empty());
        return single;
    }

    /** Alias of fetchCategories(). */
    public io.reactivex.Observable<List<Option>> getDefaultItems() {
        return fetchCategories();
    }

    /** Alias of observeCategories(). */
    public io.reactivex.Observable<List<Pair<Category, List<Option>>>> getCategories() {
        return observeCategories();
    }

    /** Alias of fetchPlaces(CategoryId). */
    public io.reactivex.Observable<List<Option>> getItems(final CategoryId categoryId) {
        return fetchPlaces(categoryId);
    }
}
