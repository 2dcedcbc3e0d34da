package app.place.usecase;

import j$.util.function.BiFunction;
import j$.util.function.Function;

import k.a.x;
import k.a.y;
import k.a.i0.e_2;

import lombok.NonNull;

import app.model.Comment;
import app.model.CommentId;
import app.model.PlaceId;
import app.account.data.CommentRepository;
import app.places.CommentApi;
import app.places.PlaceComment;

/**
 * Likes or unlikes a place comment, then caches the resulting comment in localStore.
 */
public final class CommentLikeUseCase extends UseCase<CommentLikeUseCase.CommentLikeParams, CommentId> {

    public final CommentApi api;
    public final BiFunction<PlaceId, PlaceComment, Comment> commentCombiner;
    public final Function<Throwable, ? extends Throwable> errorMapper;
    public final CommentRepository localStore;
    public final x scheduler;

    public CommentLikeUseCase(
            CommentApi api,
            BiFunction<PlaceId, PlaceComment, Comment> commentCombiner,
            Function<Throwable, ? extends Throwable> errorMapper,
            CommentRepository localStore,
            x scheduler
    ) {
        this.api = api;
        this.commentCombiner = commentCombiner;
        this.errorMapper = errorMapper;
        this.localStore = localStore;
        this.scheduler = scheduler;
    }

    @Override
    public y execute(CommentLikeParams params) {
        final y request;
        final e_2<Throwable> errorLogger;
        // When unlike is false, likeComment is called. Each branch picks its own endpoint, error
        // mapper and loggers, and both share the tail after the if.
        if (!params.unlike) {
            request = api.likeComment(params.placeId.id, params.commentId.id)
                    .q(new CommentUnlikeErrorMapper(this))
                    .h(new CommentLikedLogger(params));
            errorLogger = CommentLikeErrorLogger.INSTANCE;
        } else {
            request = api.unlikeComment(params.placeId.id, params.commentId.id)
                    .q(new CommentLikeErrorMapper(this))
                    .h(new CommentUnlikeLogger(params));
            errorLogger = CommentUnlikeErrorLogger.INSTANCE;
        }
        // Shared tail: CommentLikeMapper builds the comment from params, localStore.cacheComment
        // receives it, and CommentErrorCompletionMapper produces the result. scheduler is applied
        // last.
        return request
                .f(errorLogger)
                .o(new CommentLikeMapper(this, params))
                .h(localStore::cacheComment)
                .o(CommentErrorCompletionMapper.INSTANCE)
                .p(scheduler);
    }

    /**
     * placeId and commentId are required. unlike only chooses the endpoint.
     */
    public static final class CommentLikeParams {

        @NonNull public final PlaceId placeId;
        @NonNull public final CommentId commentId;
        public final boolean unlike;

        public CommentLikeParams(@NonNull PlaceId placeId, @NonNull CommentId commentId, boolean unlike) {
            this.placeId = placeId;
            this.commentId = commentId;
            this.unlike = unlike;
        }

    }

}
