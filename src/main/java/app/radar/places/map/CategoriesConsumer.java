/*
 * Writes loaded categories into the radar presenter's current state and pushes that same state
 * object to the view. It mutates the existing instance and does not replace it.
 */
package app.radar.places.map;

import app.radar.comment.Category;

import java.util.List;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class CategoriesConsumer implements Consumer<List<Category>> {
  private final RadarPresenter presenter;

  @Override
  public final void accept(List<Category> categories) {
    presenter.state.setCategories(categories);
    final RadarModel newState = presenter.state;
    ((RadarView) presenter.view).showState(newState);
  }
}
