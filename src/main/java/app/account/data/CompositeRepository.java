/*
 * Pairs a local CommentRepository with a remote PhotoLookup for place comments. Both methods read
 * the local copy, request the remote one and write each remote emission back into the local
 * repository through doOnNext. They then hand both streams, local first, to
 * BaseRepository.mergeWithScheduler.
 */
package app.account.data;

import app.model.Comment;
import app.model.CommentId;
import app.model.PlaceId;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public final class CompositeRepository extends BaseRepository implements PhotoLookup {

    public final CommentRepository localRepository;
    public final PhotoLookup remoteRepository;

    public CompositeRepository(CommentRepository localRepository,
                        PhotoLookup remoteRepository,
                        Scheduler workCaller,
                        Scheduler callbackCaller) {
        super(workCaller, callbackCaller);
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
    }

    @Override
    public Observable<List<app.model.Comment>> fetchList(PlaceId place) {
        Observable<List<app.model.Comment>> dbTask = this
            .localRepository
            .getComments(place);

        Observable<List<app.model.Comment>> remoteTask = this.remoteRepository.fetchList(place);

        // PlaceSaver stores the whole remote list under the requested place.
        return super.mergeWithScheduler(dbTask, remoteTask
			.doOnNext(new PlaceSaver(this, place)));
    }

    @Override
    public Observable<Comment> fetch(PlaceId place, CommentId photo) {
        Observable<Comment> dbTask = this.localRepository.fetch(place, photo);
        Observable<Comment> remoteTask = this.remoteRepository.fetch(place, photo);

        // A single remote comment is stored with cacheComment, which takes only the comment
        // itself.
        return super.mergeWithScheduler(dbTask, remoteTask
			.doOnNext(localRepository::cacheComment));
    }
}
