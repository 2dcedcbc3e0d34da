package app.model;

import java.net.URI;

import lombok.NonNull;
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

    @NonNull UserId iId;
    @NonNull String iDisplayName;
    /**
     * The avatar is the only optional field, which is what lets INVALID pass null.
     */
    URI iAvatarUri;
    @NonNull UserBadge iBadge;
    /**
     * No range check is applied; INVALID uses zero.
     */
    int iAuthoredPlacesCount;
}
