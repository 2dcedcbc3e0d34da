package app.place.usecase;

import j$.util.function.BiFunction;
import j$.util.function.Function;

import k.a.x;
import k.a.y;
import k.a.i0.e_2;

import lombok.NonNull;

import app.model.CommentId;
import app.model.PlaceId;
import app.model.ReplyComment;
import app.account.data.CommentRepository;
import app.places.CommentApi;
import app.places.CommentResponse;

/**
 * Likes or unlikes one reply to a comment, then stores the resulting comment in localStore.
 */
public final class CommentResponseLikeUseCase extends UseCase<CommentResponseLikeUseCase.CommentResponseLikeParams, CommentId> {

    public final CommentApi api;
    public final BiFunction<CommentId, CommentResponse, ReplyComment> responseCombiner;
    public final Function<Throwable, ? extends Throwable> errorMapper;
    public final CommentRepository localStore;
    public final x scheduler;

    public CommentResponseLikeUseCase(
            CommentApi api,
            BiFunction<CommentId, CommentResponse, ReplyComment> responseCombiner,
            Function<Throwable, ? extends Throwable> errorMapper,
            CommentRepository localStore,
            x scheduler
    ) {
        this.api = api;
        this.responseCombiner = responseCombiner;
        this.errorMapper = errorMapper;
        this.localStore = localStore;
        this.scheduler = scheduler;
    }

    @Override
    public y execute(CommentResponseLikeParams params) {
        final y request;
        final e_2<Throwable> errorLogger;
        // When unlike is false, the like endpoint is used. Each branch picks its own endpoint,
        // error mapper, success logger and error logger. Both branches then share the tail below.
        if (!params.unlike) {
            request = api.likeResponse(params.placeId.id, params.commentId.id, params.responseId.id)
                    .q(new CommentResponseLikeErrorMapper(this))
                    .h(new CommentResponseLikedLogger(params));
            errorLogger = CommentResponseLikeErrorLogger.INSTANCE;
        } else {
            request = api.unlikeResponse(params.placeId.id, params.commentId.id, params.responseId.id)
                    .q(new ReportErrorMapper(this))
                    .h(new CommentResponseUnlikedLogger(params));
            errorLogger = ResponseUnlikeErrorLogger.INSTANCE;
        }
        // Shared tail: a PlaceCreateMapper bound to params builds the comment,
        // localStore.updateComment receives it, and ExtractPayloadFunction produces the final
        // value. scheduler is applied last.
        return request
                .f(errorLogger)
                .o(new PlaceCreateMapper(this, params))
                .h(localStore::updateComment)
                .o(ExtractPayloadFunction.INSTANCE)
                .p(scheduler);
    }

    /**
     * All three ids are required. They go to the API in the order placeId, commentId, responseId.
     * unlike only selects the branch.
     */
    public static final class CommentResponseLikeParams {

        @NonNull public final PlaceId placeId;
        @NonNull public final CommentId commentId;
        @NonNull public final CommentId responseId;
        public final boolean unlike;

        public CommentResponseLikeParams(@NonNull PlaceId placeId, @NonNull CommentId commentId, @NonNull CommentId responseId, boolean unlike) {
            this.placeId = placeId;
            this.commentId = commentId;
            this.responseId = responseId;
            this.unlike = unlike;
        }

    }

}
