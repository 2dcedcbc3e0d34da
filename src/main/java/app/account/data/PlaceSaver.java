/*
 * Consumer on the remote comment stream in CompositeRepository.fetchList. It writes each received
 * list into the local CommentRepository under the place id captured at construction.
 */
package app.account.data;

import app.model.Comment;
import app.model.PlaceId;

import java.util.List;

public final class PlaceSaver implements io.reactivex.functions.Consumer<List<Comment>> {

    public final CompositeRepository repository;
    public final PlaceId request;

    public PlaceSaver(CompositeRepository repository, PlaceId request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public void accept(List<Comment> value) {
        this.repository.localRepository.cacheComments(this.request, value);
    }
}
