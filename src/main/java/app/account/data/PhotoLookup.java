package app.account.data;

import app.model.Comment;
import app.model.CommentId;
import app.model.PlaceId;
import java.util.List;
import k.a.r_2;

/**
 * Looks up the comments of a place.
 */
public interface PhotoLookup {

    /**
     * Needs both the place id and the comment id.
     */
    r_2<Comment> findPhoto(PlaceId placeId,
                           CommentId commentId);

    r_2<List<Comment>> findPhotos(PlaceId placeId);
}
