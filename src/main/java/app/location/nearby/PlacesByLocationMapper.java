/*
 * Finds the category with a given id among all photo source entries and converts it into a
 * presentation Category as a Single.
 */
package app.location.nearby;

import app.account.data.PhotoSource;
import app.model.CategoryId;
import app.presenter.rx.Mapper;
import app.radar.comment.Category;
import app.ui.mvp.Converter;

public class PlacesByLocationMapper implements Mapper<CategoryId, Category> {

  public final PhotoSource locations;
  public final Converter<app.model.Category, Category> mapper;

  public PlacesByLocationMapper(PhotoSource locations,
                                Converter<app.model.Category, Category> mapper) {
    this.locations = locations;
    this.mapper = mapper;
  }

  @Override
  public io.reactivex.Single<Category> map(CategoryId locationId) {
    // Takes the first element of each loaded pair and keeps the first one whose id matches;
    // take(1) then stops the scan. If nothing matches before the source completes, singleOrError
    // fails with NoSuchElementException.
    return locations.loadAllPhotos()
        .flatMap(io.reactivex.Observable::fromIterable, false, Integer.MAX_VALUE)
        .map(PairFirstValueFunction.instance)
        .filter(new IdMatchPredicate(locationId))
        .take(1)
        .map((io.reactivex.functions.Function<app.model.Category, Category>) mapper::convert)
        .singleOrError();
  }
}
