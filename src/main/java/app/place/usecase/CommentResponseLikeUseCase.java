/*
 * Likes or unlikes a reply under a place comment through CommentApi. execute sends likeResponse or
 * unlikeResponse, chosen by params.unlike, with the place, comment and response ids, and attaches
 * an error mapper, success logger and error logger for that branch. The shared tail logs errors,
 * maps the response with PlaceCreateMapper, passes the result to CommentRepository.updateComment,
 * extracts the payload and switches to the injected scheduler.
 */
package app.place.usecase;

import java.util.function.BiFunction;
import java.util.function.Function;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import lombok.NonNull;

import app.model.CommentId;
import app.model.PlaceId;
import app.model.ReplyComment;
import app.account.data.CommentRepository;
import app.places.CommentApi;
import app.places.CommentResponse;

public final class CommentResponseLikeUseCase extends UseCase<CommentResponseLikeUseCase.CommentResponseLikeParams, CommentId> {

    public final CommentApi api;
    public final BiFunction<CommentId, CommentResponse, ReplyComment> responseCombiner;
    public final Function<Throwable, ? extends Throwable> errorMapper;
    public final CommentRepository localStore;
    public final Scheduler scheduler;

    public CommentResponseLikeUseCase(
            CommentApi api,
            BiFunction<CommentId, CommentResponse, ReplyComment> responseCombiner,
            Function<Throwable, ? extends Throwable> errorMapper,
            CommentRepository localStore,
            Scheduler scheduler
    ) {
        this.api = api;
        this.responseCombiner = responseCombiner;
        this.errorMapper = errorMapper;
        this.localStore = localStore;
        this.scheduler = scheduler;
    }

    @Override
    public Single execute(CommentResponseLikeParams params) {
        final Single request;
        final Consumer<Throwable> errorLogger;
        // The success logger in either branch receives the raw CommentResponse, before any
        // mapping, and runs only when the request succeeds.
        if (!params.unlike) {
            request = api.likeResponse(params.placeId.id, params.commentId.id, params.responseId.id)
                    .onErrorResumeNext((io.reactivex.functions.Function) new CommentResponseLikeErrorMapper(this))
                    .doOnSuccess(new CommentResponseLikedLogger(params));
            errorLogger = CommentResponseLikeErrorLogger.INSTANCE;
        } else {
            request = api.unlikeResponse(params.placeId.id, params.commentId.id, params.responseId.id)
                    .onErrorResumeNext((io.reactivex.functions.Function) new ReportErrorMapper(this))
                    .doOnSuccess(new CommentResponseUnlikedLogger(params));
            errorLogger = ResponseUnlikeErrorLogger.INSTANCE;
        }
        // localStore is updated before ExtractPayloadFunction reduces the ReplyComment. That
        // update runs on the thread the request emits on, because observeOn comes last.
        return request
                .doOnError(errorLogger)
                .map(new PlaceCreateMapper(this, params))
                .doOnSuccess((Consumer<app.model.ReplyComment>) localStore::updateComment)
                .map(ExtractPayloadFunction.INSTANCE)
                .observeOn(scheduler);

    }

    public static final class CommentResponseLikeParams {

        @NonNull public final PlaceId placeId;
        @NonNull public final CommentId commentId;
        /**
         * Sent as the third id, after the place and comment ids, to both likeResponse and
         * unlikeResponse.
         */
        @NonNull public final CommentId responseId;
        /**
         * false requests a like, true an unlike.
         */
        public final boolean unlike;

        public CommentResponseLikeParams(@NonNull PlaceId placeId, @NonNull CommentId commentId, @NonNull CommentId responseId, boolean unlike) {
            this.placeId = placeId;
            this.commentId = commentId;
            this.responseId = responseId;
            this.unlike = unlike;
        }

    }

}
