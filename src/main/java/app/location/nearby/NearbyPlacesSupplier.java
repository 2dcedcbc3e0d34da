/*
 * Loads the first snapshot from the photo source and takes the first element of each pair. It
 * converts each model Category into a presentation Category and returns them all as one sorted
 * list.
 */
package app.location.nearby;

import app.account.data.PhotoSource;
import app.radar.comment.Category;
import app.ui.mvp.Converter;

import java.util.Comparator;
import java.util.Comparator;
import java.util.function.Supplier;

import java.util.List;

public final class NearbyPlacesSupplier implements Supplier<io.reactivex.Single<List<Category>>> {
  public final PhotoSource locations;
  public final Converter<app.model.Category, Category> mapper;

  public NearbyPlacesSupplier(PhotoSource locations,
                              Converter<app.model.Category, Category> mapper) {
    this.locations = locations;
    this.mapper = mapper;
  }

  @Override
  public io.reactivex.Single<List<Category>> get() {
    // take(1) lets the Single finish after the first emitted collection. Sorting is by total
    // ascending, then by IdExtractor's key: totals 3,1,3 with keys 9,4,2 sort to (1,4), (3,2),
    // (3,9).
    return locations.loadAllPhotos()
        .take(1)
        .flatMap(io.reactivex.Observable::fromIterable, false, Integer.MAX_VALUE)
        .map(PairFirstFunction.instance)
        .map((io.reactivex.functions.Function<app.model.Category, Category>) mapper::convert)
        .toSortedList(Comparator.comparingInt(DistanceKey.INSTANCE).thenComparingInt(
            IdExtractor.instance));
  }
}
