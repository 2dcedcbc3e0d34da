/*
 * Loads the options stored for one category id and converts each into an OptionModel. The result
 * is one list sorted by OrderExtractor's key, then by the option's numeric id.
 */
package app.location.nearby;

import app.account.data.PhotoSource;
import app.model.CategoryId;
import app.model.Option;
import app.presenter.rx.Mapper;
import app.radar.comment.OptionModel;
import app.ui.mvp.Converter;

import java.util.Comparator;
import java.util.Comparator;

import java.util.List;

public class PlacesByPostMapper implements Mapper<CategoryId, List<OptionModel>> {

  public final PhotoSource locations;
  public final Converter<Option, OptionModel> mapper;

  public PlacesByPostMapper(PhotoSource locations,
                            Converter<Option, OptionModel> mapper) {
    this.locations = locations;
    this.mapper = mapper;
  }

  @Override
  public io.reactivex.Single<List<OptionModel>> map(CategoryId request) {
    // toSortedList emits only after loadPhotosFor completes, and an empty source gives an empty
    // list, not an error. Example: orders 2,1,1 with ids 5,8,3 sort to (1,3), (1,8), (2,5).
    return locations.loadPhotosFor(request)
        .flatMap(io.reactivex.Observable::fromIterable, false, Integer.MAX_VALUE)
        .map(mapper::convert)
        .toSortedList(Comparator.comparingInt(OrderExtractor.instance).thenComparingInt(
            CommentIdKey.INSTANCE));
  }
}
