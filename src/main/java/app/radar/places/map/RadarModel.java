/*
 * Mutable view state for the radar map: the selected category ids, the places currently shown, and
 * every known category. The constructor and setCategories reject null with requireNonNull.
 */
package app.radar.places.map;

import app.radar.comment.Category;
import app.radar.comment.PlaceModel;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import lombok.NonNull;

public class RadarModel {

  @NonNull
  public Set<Integer> selectedCategories;

  @NonNull
  public Collection<PlaceModel> places;

  @NonNull
  public List<Category> categories;

  public RadarModel(
    @NonNull Set<Integer> selectedCategories,
    @NonNull Collection<PlaceModel> places,
    @NonNull List<Category> categories) {
    Objects.requireNonNull(selectedCategories, "selectedCategories is marked non-null but is null");
    Objects.requireNonNull(places, "places is marked non-null but is null");
    Objects.requireNonNull(categories, "categories is marked non-null but is null");
    this.selectedCategories = selectedCategories;
    this.places = places;
    this.categories = categories;
  }

  /**
   * Set on state restore, and applyFilter reads it later to decide whether to filter at all.
   */
  public void setSelectedCategories(Set<Integer> selectedCategories) {
    this.selectedCategories = selectedCategories;
  }

  /**
   * CategoriesConsumer calls this on the live state, so the view keeps seeing the same instance.
   */
  public void setCategories(List<Category> categories) {
    Objects.requireNonNull(categories, "iCategories is marked non-null but is null");
    this.categories = categories;
  }
}
