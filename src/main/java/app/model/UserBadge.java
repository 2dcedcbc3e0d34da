package app.model;

/**
 * The badge of a {@link User}.
 *
 * @see User
 */
public enum UserBadge {
    /**
     * Declaration order fixes ordinal() and compareTo(), so reordering changes both.
     */
    Administrator,
    Moderator,
    Beginner,
    Student,
    Intermediate,
    Professional, Master,
    Enlightened
}
