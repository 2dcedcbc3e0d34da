/*
 * findPhoto and findPhotos are default methods that forward to fetch and fetchList, so an
 * implementation supplies only those two abstract methods.
 */
package app.account.data;

import app.model.Comment;
import app.model.CommentId;
import app.model.PlaceId;
import java.util.List;
import io.reactivex.Observable;

/**
 * Looks up the comments of a place.
 */
public interface PhotoLookup {

    Observable<Comment> fetch(PlaceId placeId,
                           CommentId commentId);

    Observable<List<Comment>> fetchList(PlaceId placeId);

    default Observable<Comment> findPhoto(PlaceId placeId, CommentId commentId) {
        return fetch(placeId, commentId);
    }

    default Observable<List<Comment>> findPhotos(PlaceId placeId) {
        return fetchList(placeId);
    }
}
