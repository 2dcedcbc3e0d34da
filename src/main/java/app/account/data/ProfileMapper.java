/*
 * Converts an API user into the model User. The id is wrapped in UserId, the username is required,
 * the avatar is resolved to an absolute URI, the rank level is mapped to a badge and the authored
 * place count is copied. The errorMapper repository supplies the base HttpUrl for relative
 * avatars.
 */
package app.account.data;

import app.model.User;
import app.model.UserBadge;
import app.model.UserId;


import java.net.URI;
import java.util.Objects;

public final class ProfileMapper implements io.reactivex.functions.Function<app.places.User, User> {

    public final RemoteUserRepository errorMapper;

    public ProfileMapper(RemoteUserRepository errorMapper) {
        this.errorMapper = errorMapper;
    }

    @Override
    public User apply(app.places.User user) {

        final User result = User.INVALID;

        final UserId userId = new UserId(user.getId());
        final String userName = user.getUsername();
        // A null username throws NullPointerException here, before any avatar work.
        Objects.requireNonNull(userName, "displayName is marked non-null but is null");

        URI avatarUri;

        final String rawAvatar = user.getAvatarUri();

        // A missing avatar stays null, and an absolute value is kept as parsed. URI.create throws
        // IllegalArgumentException on a string it cannot parse.
        if (rawAvatar == null) {
            avatarUri = null;
        } else {
            avatarUri = URI.create(rawAvatar);
            if (!avatarUri.isAbsolute()) {
                // A relative value is resolved against the api base. HttpUrl.newBuilder returns
                // null when it cannot form a valid URL, and that case becomes an
                // IllegalArgumentException naming both parts.
                okhttp3.HttpUrl.Builder relResolver = errorMapper.api.newBuilder(rawAvatar);
                if (relResolver == null) {
                    throw new IllegalArgumentException(new StringBuilder().append("Failed to decode photo URL. Base: ").append(errorMapper.api)
                        .append(", Relative: ").append(rawAvatar).toString());
                }
                avatarUri = relResolver.build().uri();
            }
        }

        final UserBadge badge;
        // Levels 1, 2 and 4 through 8 have their own badge, so level 5 gives Intermediate. Any
        // other level, such as 3 or 0, gets Beginner.
        switch (user.getRank().getLevel()) {
            case 1:
                badge = UserBadge.Administrator;
                break;
            case 2:
                badge = UserBadge.Moderator;
                break;
            case 4:
                badge = UserBadge.Student;
                break;
            case 5:
                badge = UserBadge.Intermediate;
                break;
            case 6:
                badge = UserBadge.Professional;
                break;
            case 7:
                badge = UserBadge.Master;
                break;
            case 8:
                badge = UserBadge.Enlightened;
                break;
            default:
                badge = UserBadge.Beginner;
                break;
        }

        final int placeCount = user.getAuthoredPlacesCount();

        final User published = new User(userId, userName, avatarUri, badge, placeCount);

        return published;
    }
}
