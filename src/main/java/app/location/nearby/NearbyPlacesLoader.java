/*
 * flatMap step for a response list. It loads items from the source's itemsSupplier and the
 * Category for the place's category id, then lets OptionsCombiner build Optional results and
 * passes on only the present values.
 */
package app.location.nearby;

import app.model.CategoryId;
import app.model.Place;

import java.util.Optional;

import java.util.List;

public final class NearbyPlacesLoader implements io.reactivex.functions.Function<List<?>, io.reactivex.Observable<?>> {
  public final SearchProvider source;
  public final Place location;

  public NearbyPlacesLoader(SearchProvider source, Place location) {
    this.source = source;
    this.location = location;
  }

  @Override
  public io.reactivex.Observable<?> apply(List<?> response) {
    // An empty response ends the stream at once, without calling the items supplier or the
    // category mapper.
    if (response.isEmpty()) {
      return io.reactivex.Observable.empty();
    }
    CategoryId categoryId = location.categoryId;
    var items = source.itemsSupplier.get();
    var category = source.categoryMapper.map(categoryId);
    return items.flatMapObservable((io.reactivex.functions.Function<Object, io.reactivex.Observable<Optional<?>>>) new OptionsCombiner(source, category, response))
        .filter(Optional::isPresent)
        .map(Optional::get);
  }
}
