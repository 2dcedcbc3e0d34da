/*
 * Sort key that returns the integer inside an OptionModel's id. PlacesByPostMapper uses it as the
 * tie-breaker.
 */
package app.location.nearby;

import app.radar.comment.OptionModel;

import java.util.function.ToIntFunction;

public enum CommentIdKey implements ToIntFunction<OptionModel> {

  INSTANCE;

  @Override
  public int applyAsInt(OptionModel model) {
    return model.id.id;
  }
}
