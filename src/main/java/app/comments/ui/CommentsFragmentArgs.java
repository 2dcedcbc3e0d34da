package app.comments.ui;

/**
 * The comments screen's arguments: the same as {@link PlaceDetailsFragmentArgs} (a "place_id").
 */
public class CommentsFragmentArgs extends PlaceDetailsFragmentArgs {}
