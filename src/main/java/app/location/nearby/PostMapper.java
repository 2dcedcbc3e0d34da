/*
 * Maps a Place to a PlaceModel asynchronously. The repository first resolves the place's category
 * id to a Category, then PostConverter combines both. A failed category lookup becomes the
 * Single's error, and the converter reads timeFormatter from this instance.
 */
package app.location.nearby;

import app.model.CategoryId;
import app.model.Place;
import app.presenter.rx.Mapper;
import app.radar.comment.Category;
import app.radar.comment.PlaceModel;

import java.time.Instant;
import java.util.function.Function;

public final class PostMapper implements Mapper<Place, PlaceModel> {
  public final Mapper<CategoryId, Category> repository;
  public final Function<Instant, String> timeFormatter;

  public PostMapper(Mapper<CategoryId, Category> repository,
                    Function<Instant, String> timeFormatter) {
    this.repository = repository;
    this.timeFormatter = timeFormatter;
  }

  @Override
  public io.reactivex.Single<PlaceModel> map(Place post) {
    return repository.map(post.categoryId).map(new PostConverter(this, post));
  }
}
