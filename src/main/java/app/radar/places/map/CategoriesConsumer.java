package app.radar.places.map;

import app.radar.comment.Category;

import java.util.List;

import k.a.i0.e_2;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class CategoriesConsumer implements e_2<List<Category>> {
  private final RadarPresenter presenter;

  @Override
  public final void accept(List<Category> categories) {
    // Updates the current state in place, keeping the selected categories and places, then shows
    // it again.
    presenter.state.setCategories(categories);
    final RadarModel newState = presenter.state;
    ((RadarView) presenter.view).showState(newState);
  }
}
