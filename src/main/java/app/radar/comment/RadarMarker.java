/*
 * Immutable user entry with an id, name, badge, optional subtitle and score. Lombok generates an
 * all-fields constructor that null-checks the annotated fields, plus field-wise equality.
 */
package app.radar.comment;

import app.model.UserBadge;
import app.model.UserId;
import app.ui.mvp.Titled;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

@AllArgsConstructor
@EqualsAndHashCode
public class RadarMarker implements Titled {
  @NonNull
  public final UserId id;
  public final String subtitle;
  @NonNull
  public final String displayName;
  @NonNull
  public final UserBadge badge;
  public final int score;

  /**
   * The title is the id's value as text.
   */
  @Override
  public String getTitle() {
    return String.valueOf(id.value);
  }
}
