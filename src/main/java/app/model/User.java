package app.model;

import java.net.URI;

import lombok.NonNull;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A user of the application.
 */
@Value
@lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC, makeFinal = true)
@Accessors(prefix = "i")
public class User {
    /** An invalid user, for when there is no user information that can be provided. */
    public static final User INVALID = new User(UserId.UNKNOWN,
                                                "<invalid>",
                                                null,
                                                UserBadge.Beginner,
                                                0);

    @NonNull UserId id;
    @NonNull String displayName;
    /**
     * The avatar is the only optional field, which is what lets INVALID pass null.
     */
    URI avatarUri;
    @NonNull UserBadge badge;
    /**
     * No range check is applied; INVALID uses zero.
     */
    int authoredPlacesCount;
}
