/*
 * Converts a User into a RadarMarker for display. A null id, badge or displayName fails with
 * NullPointerException. A null avatar URI becomes a null string, and any other URI is passed as
 * its toString form together with the authored places count.
 */
package app.location.nearby;

import app.model.User;
import app.model.UserBadge;
import app.model.UserId;
import app.radar.comment.RadarMarker;
import app.ui.mvp.Converter;

import java.net.URI;
import java.util.Objects;

public final class AuthorConverter implements Converter<User, RadarMarker> {
  @Override
  public RadarMarker convert(User user) {
    UserId id = user.id;
    Objects.requireNonNull(id, "id is marked non-null but is null");
    UserBadge badge = user.badge;
    Objects.requireNonNull(badge, "badge is marked non-null but is null");
    String displayName = user.displayName;
    Objects.requireNonNull(displayName, "displayName is marked non-null but is null");
    URI avatarUri = user.avatarUri;
    return new RadarMarker(id,
        avatarUri != null ? avatarUri.toString() : null,
        displayName,
        badge,
        user.authoredPlacesCount);
  }
}
