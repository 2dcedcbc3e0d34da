/*
 * Holds a user's id, display name, optional avatar URI, badge and count of authored places as an
 * immutable value. The shared INVALID instance stands in when no user information is available.
 * Equality compares only the prefixed fields, so two users built from the same values are equal.
 */
package app.model;

import java.net.URI;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A user of the application.
 */
@Value
@Accessors(prefix = "i")
public class User {
    /** An invalid user, for when there is no user information that can be provided. */
    public static final User INVALID = new User(UserId.UNKNOWN,
                                                "<invalid>",
                                                null,
                                                UserBadge.Beginner,
                                                0);

    @ToString.Include(name = "id")
    @NonNull UserId iId;
    @ToString.Include(name = "displayName")
    @NonNull String iDisplayName;
    @ToString.Include(name = "avatarUri")
    URI iAvatarUri;
    @ToString.Include(name = "badge")
    @NonNull UserBadge iBadge;
    @ToString.Include(name = "authoredPlacesCount")
    int iAuthoredPlacesCount;

    /** The same values, under the names its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final UserId id;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final String displayName;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final URI avatarUri;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final UserBadge badge;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int authoredPlacesCount;

    /**
     * Only the avatar URI may be null, and INVALID depends on that. The count is not
     * range-checked. For example, new User(UserId.UNKNOWN, "<invalid>", null, UserBadge.Beginner,
     * 0) equals INVALID, because UserId compares only its number, -1.
     */
    public User(@NonNull UserId id, @NonNull String displayName, URI avatarUri,
                @NonNull UserBadge badge, int authoredPlacesCount) {
        iId = id;
        iDisplayName = displayName;
        iAvatarUri = avatarUri;
        iBadge = badge;
        iAuthoredPlacesCount = authoredPlacesCount;
        // The public copies are set last, from fields that are already assigned.
        this.id = iId;
        this.displayName = iDisplayName;
        this.avatarUri = iAvatarUri;
        this.badge = iBadge;
        this.authoredPlacesCount = iAuthoredPlacesCount;
    }
}
