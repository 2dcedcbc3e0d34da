/*
 * Likes or unlikes one comment on a place through CommentApi and returns a Single. execute picks
 * likeComment or unlikeComment from params.unlike and attaches an error mapper, success logger and
 * error logger for that branch. It then runs a shared tail: log errors, turn the response into a
 * model Comment with CommentLikeMapper, cache it in the CommentRepository, extract the result and
 * deliver on the injected scheduler. The constructor only stores the collaborators.
 */
package app.place.usecase;

import java.util.function.BiFunction;
import java.util.function.Function;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import lombok.NonNull;

import app.model.Comment;
import app.model.CommentId;
import app.model.PlaceId;
import app.account.data.CommentRepository;
import app.places.CommentApi;
import app.places.PlaceComment;

public final class CommentLikeUseCase extends UseCase<CommentLikeUseCase.CommentLikeParams, CommentId> {

    public final CommentApi api;
    public final BiFunction<PlaceId, PlaceComment, Comment> commentCombiner;
    public final Function<Throwable, ? extends Throwable> errorMapper;
    public final CommentRepository localStore;
    public final Scheduler scheduler;

    public CommentLikeUseCase(
            CommentApi api,
            BiFunction<PlaceId, PlaceComment, Comment> commentCombiner,
            Function<Throwable, ? extends Throwable> errorMapper,
            CommentRepository localStore,
            Scheduler scheduler
    ) {
        this.api = api;
        this.commentCombiner = commentCombiner;
        this.errorMapper = errorMapper;
        this.localStore = localStore;
        this.scheduler = scheduler;
    }

    @Override
    public Single execute(CommentLikeParams params) {
        final Single request;
        final Consumer<Throwable> errorLogger;
        // When unlike is false a like is sent. In both branches errors pass through errorMapper
        // before the success logger, so the logger only sees successful responses.
        if (!params.unlike) {
            request = api.likeComment(params.placeId.id, params.commentId.id)
                    .onErrorResumeNext((io.reactivex.functions.Function) new CommentUnlikeErrorMapper(this))
                    .doOnSuccess(new CommentLikedLogger(params));
            errorLogger = CommentLikeErrorLogger.INSTANCE;
        } else {
            request = api.unlikeComment(params.placeId.id, params.commentId.id)
                    .onErrorResumeNext((io.reactivex.functions.Function) new CommentLikeErrorMapper(this))
                    .doOnSuccess(new CommentUnlikeLogger(params));
            errorLogger = CommentUnlikeErrorLogger.INSTANCE;
        }
        // Order matters: doOnError sees the already mapped error, and caching happens before
        // ExtractResultFunction reduces the Comment. observeOn comes last, so subscribers get
        // results on the scheduler while caching runs on whatever thread the request emits on.
        return request
                .doOnError(errorLogger)
                .map(new CommentLikeMapper(this, params))
                .doOnSuccess((Consumer<app.model.Comment>) localStore::cacheComment)
                .map(ExtractResultFunction.INSTANCE)
                .observeOn(scheduler);

    }

    public static final class CommentLikeParams {

        @NonNull public final PlaceId placeId;
        @NonNull public final CommentId commentId;
        /**
         * false requests a like, true an unlike.
         */
        public final boolean unlike;

        public CommentLikeParams(@NonNull PlaceId placeId, @NonNull CommentId commentId, boolean unlike) {
            this.placeId = placeId;
            this.commentId = commentId;
            this.unlike = unlike;
        }

    }

}
