/*
 * Sort key returning a Category's total. NearbyPlacesSupplier sorts categories by it first.
 */
package app.location.nearby;

import app.radar.comment.Category;

import java.util.function.ToIntFunction;

public enum DistanceKey implements ToIntFunction<Category> {

  INSTANCE;

  @Override
  public int applyAsInt(Category value) {
    return value.total;
  }
}
