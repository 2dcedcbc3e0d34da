/*
 * Fetches categories from the photo source, flattens each emitted list into options, converts each
 * to an OptionModel and collects them into one list sorted by OrderExtractor's value, ties broken
 * by PlaceIdKey.
 */
package app.location.nearby;

import app.account.data.PhotoSource;
import app.model.Option;
import app.radar.comment.OptionModel;
import app.ui.mvp.Converter;

import java.util.Comparator;
import java.util.Comparator;
import java.util.function.Supplier;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class SortedCategoriesSupplier implements Supplier<Single<List<OptionModel>>> {
    public final PhotoSource repository;
    public final Converter<Option, OptionModel> mapper;

    @Override
    public Single<List<OptionModel>> get() {
        // delayErrors false ends the stream at the first error; Integer.MAX_VALUE puts no limit on
        // concurrent inner sources.
        return repository.fetchCategories().flatMap(Observable::fromIterable, false, Integer.MAX_VALUE)
                .map(mapper::convert)
                .toSortedList(Comparator.comparingInt(OrderExtractor.instance).thenComparingInt(
                        PlaceIdKey.INSTANCE));
    }
}
