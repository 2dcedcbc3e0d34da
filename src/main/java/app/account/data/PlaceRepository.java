/*
 * Fetches categories and options from CategoryApi and converts them into model types. Each request
 * replaces a failure with the output of errorMapper, maps the payload through toCategoryPairs or
 * toPlaces and exposes it as an Observable. The four functions given to the constructor decide the
 * conversion, the filtering and the error mapping. The helper classes read them back through the
 * public fields.
 */
package app.account.data;

import android.util.Pair;

import app.model.Category;
import app.model.CategoryId;
import app.model.Option;

import app.places.CategoryApi;
import app.places.CategoryOption;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;

import io.reactivex.Observable;

public class PlaceRepository implements PhotoSource {

    /**
     * Built once per repository and shared: subscribers active at the same time use one upstream
     * subscription, and after it completes a new subscriber subscribes to the request again.
     */
    public final io.reactivex.Observable<List<Pair<Category, List<Option>>>> cachedPairs;

    public final java.util.function.Function<app.places.Category, app.model.Category> placeMapper;
    public final java.util.function.Function<String, java.util.Optional<app.model.OptionType>> placeLookup;
    public final java.util.function.Function<CategoryOption, app.model.Option> entryMapper;
    public final java.util.function.Function<Throwable, ? extends Throwable> errorMapper;
    public final CategoryApi cache;

    public PlaceRepository(java.util.function.Function<app.places.Category, app.model.Category> placeMapper,
                    java.util.function.Function<String, java.util.Optional<app.model.OptionType>> placeLookup,
                    java.util.function.Function<CategoryOption, app.model.Option> entryMapper,
                    java.util.function.Function<Throwable, ? extends Throwable> errorMapper,
                    CategoryApi cache) {

        this.placeMapper = placeMapper;
        this.placeLookup = placeLookup;
        this.entryMapper = entryMapper;
        this.errorMapper = errorMapper;
        this.cache = cache;

        this.cachedPairs = cache.getCategories()
            .onErrorResumeNext(new CategoryErrorMapper(this))
            .map(this::toCategoryPairs)
            .toObservable()
            .share();
    }

    @Override
    public Observable<List<app.model.Option>> fetchPlaces(CategoryId page) {
        // The category id's id field is the request key, and toPlaces drops options of unknown
        // types.
        return this.cache.getCategoryOptions(page.id)
            .onErrorResumeNext(new ListErrorMapper(this))
            .map(this::toPlaces)
            .toObservable();
    }

    @Override
    public Observable<List<Pair<Category, List<app.model.Option>>>> observeCategories() {
        return this.cachedPairs;
    }

    @Override
    public Observable<List<app.model.Option>> fetchCategories() {
        return this.cache.getGlobalOptions()
            .onErrorResumeNext(new PlaceErrorFallback(this))
            .map(this::toPlaces)
            .toObservable();
    }

    public final List<Pair<Category, List<app.model.Option>>> toCategoryPairs(List<app.places.Category> dataSet) {

        // PairingMapper builds one pair per API category, in input order.
        return dataSet
            .stream()
            .map(new PairingMapper(this))
            .collect(Collectors.toList());
    }

    public final List<app.model.Option> toPlaces(List<CategoryOption> dataSet) {

        // Filtering runs before mapping, so entryMapper only receives options whose type
        // placeLookup recognises. An empty input gives an empty list, and the order is kept.
        return dataSet
            .stream()
            .filter(new PlaceFilter(this))
            .map(entryMapper)
            .collect(Collectors.toList());
    }
}
