/*
 * Sort key returning the integer inside an OptionModel's id, the same value CommentIdKey returns.
 */
package app.location.nearby;

import app.radar.comment.OptionModel;

import java.util.function.ToIntFunction;

public enum PlaceIdKey implements ToIntFunction<OptionModel> {

  INSTANCE;

  @Override
  public int applyAsInt(OptionModel model) {
    return model.id.id;
  }
}
