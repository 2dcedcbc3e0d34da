/*
 * Starts an asynchronous request for a (row item, Boolean) pair through the PlaceDetailsPresenter
 * held by the given CommentsFragment. A CommentItem sends CommentLikeUseCase params through the
 * presenter's profileService. Any other item is cast to CommentReplyItem and sends
 * CommentResponseLikeUseCase params through its settings field. In all four branches the flag
 * passed to the use case is the negation of the incoming Boolean. Each resulting Completable is
 * added to the presenter's disposables, so clearing them cancels a request still in flight.
 */
package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.CommentsFragment;

import app.model.CommentId;
import app.model.PlaceId;
import app.place.summary.presentation.CommentItem;
import app.place.summary.presentation.CommentReplyItem;
import app.place.summary.presentation.DeferredSaveRunnable;
import app.place.summary.presentation.LikeConsumer;
import app.place.summary.presentation.PairFlagOffAction;
import app.place.summary.presentation.PairFlagOnConsumer;
import app.place.summary.presentation.PlaceDetailsPresenter;
import app.place.summary.presentation.PlaceDetailsViewContract;
import app.place.summary.presentation.PlaceLoadConsumer;
import app.place.summary.presentation.PlaceSaveConsumer;
import app.place.summary.presentation.PlaceUnflagAction;
import app.place.summary.presentation.ReloadConsumer;
import app.place.summary.presentation.ReloadOnAbortConsumer;
import app.place.summary.presentation.ReloadOnChangeConsumer;
import app.place.summary.presentation.ReloadOnCommentConsumer;
import app.place.summary.presentation.ReloadOnErrorConsumer;
import app.place.summary.presentation.ReloadOnEventConsumer;
import app.place.summary.presentation.ReloadOnFailureConsumer;
import app.place.summary.presentation.ReloadOnThrowableConsumer;
import app.place.summary.presentation.ReportFlagOffAction;
import app.place.usecase.CommentLikeUseCase;
import app.place.usecase.CommentResponseLikeUseCase;
import app.presenter.rx.ErrorHandlingSourceTransformer;
import app.radar.comment.CommentModel;
import app.radar.comment.ReplyCommentModel;
import app.ui.mvp.Titled;

import java.util.Objects;

/**
 * Holds only the fragment; each accept call reads fragment.presenter afresh, so a presenter
 * replaced on the fragment is used by the next call.
 */
public final class CommentReportConsumer implements java.util.function.BiConsumer {
    public final CommentsFragment commentsFragment;

    @Override // j$.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        final CommentsFragment fragment = this.commentsFragment;
        // These casts throw ClassCastException for arguments of other types, and a null Boolean
        // throws NullPointerException when it is unboxed below.
        Titled titled = (Titled) obj;
        Boolean bool = (Boolean) obj2;
        // Fails with NullPointerException when the consumer was built with a null fragment, before
        // any request is built.
        Objects.requireNonNull(fragment);
        // CommentItem selects the top-level comment path; every other Titled falls through to the
        // reply path.
        if (titled instanceof CommentItem) {
            CommentModel commentModel = ((CommentItem) titled).comment;
            // Example: accept(item, TRUE) builds CommentLikeParams(placeId, id, false) here;
            // accept(item, FALSE) skips to the block below, which builds it with true.
            if (bool.booleanValue()) {
                PlaceDetailsViewContract placeDetailsViewContract = fragment.presenter;
                CommentId commentId = commentModel.id;
                // Throws ClassCastException if the fragment's presenter is some other
                // PlaceDetailsViewContract implementation.
                PlaceDetailsPresenter placeDetailsPresenter = (PlaceDetailsPresenter) placeDetailsViewContract;
                PlaceId placeId = placeDetailsPresenter.placeId;
                // placeId is checked before commentId, so when both are null the placeId message
                // is the one thrown, and nothing has been subscribed yet.
                Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
                Objects.requireNonNull(commentId, "commentId is marked non-null but is null");
                CommentLikeUseCase.CommentLikeParams commentLikeParams = new CommentLikeUseCase.CommentLikeParams(placeId, commentId, false);
                io.reactivex.disposables.CompositeDisposable compositeDisposable = placeDetailsPresenter.disposables;
                io.reactivex.Single execute = placeDetailsPresenter.profileService.execute(commentLikeParams);
                // The Single passes through this transformer before Completable.fromSingle drops
                // its success value.
                ErrorHandlingSourceTransformer errorHandlingSourceTransformer = new ErrorHandlingSourceTransformer(placeDetailsPresenter);
                // On subscription both doOnSubscribe callbacks run in the order written. On either
                // outcome the doOnTerminate action runs first, then loadComments(commentId) on
                // success or the doOnError consumer on failure. onErrorComplete turns the error
                // into completion, so the bare subscribe(), which has no error handler, never
                // receives one.
                compositeDisposable.add(io.reactivex.Completable.fromSingle(execute.compose(errorHandlingSourceTransformer)).doOnSubscribe(new LikeConsumer(placeDetailsPresenter, commentId)).doOnSubscribe(new ReloadConsumer(placeDetailsPresenter)).doOnTerminate(new PlaceUnflagAction(placeDetailsPresenter, commentId)).doOnComplete(() -> placeDetailsPresenter.loadComments(commentId)).doOnError(new ReloadOnAbortConsumer(placeDetailsPresenter)).onErrorComplete().subscribe());
                // Returns so the flag-true request below is not also started.
                return;
            }
            // False Boolean: the same steps as above with the flag set to true and a different set
            // of helpers in the same chain positions.
            PlaceDetailsViewContract placeDetailsViewContract = fragment.presenter;
            CommentId commentId = commentModel.id;
            PlaceDetailsPresenter placeDetailsPresenter = (PlaceDetailsPresenter) placeDetailsViewContract;
            PlaceId placeId = placeDetailsPresenter.placeId;
            Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
            Objects.requireNonNull(commentId, "commentId is marked non-null but is null");
            CommentLikeUseCase.CommentLikeParams commentLikeParams = new CommentLikeUseCase.CommentLikeParams(placeId, commentId, true);
            io.reactivex.disposables.CompositeDisposable compositeDisposable = placeDetailsPresenter.disposables;
            io.reactivex.Single execute = placeDetailsPresenter.profileService.execute(commentLikeParams);
            ErrorHandlingSourceTransformer errorHandlingSourceTransformer = new ErrorHandlingSourceTransformer(placeDetailsPresenter);
            compositeDisposable.add(io.reactivex.Completable.fromSingle(execute.compose(errorHandlingSourceTransformer)).doOnSubscribe(new PlaceSaveConsumer(placeDetailsPresenter, commentId)).doOnSubscribe(new ReloadOnErrorConsumer(placeDetailsPresenter)).doOnTerminate(new DeferredSaveRunnable(placeDetailsPresenter, commentId)).doOnComplete(() -> placeDetailsPresenter.loadComments(commentId)).doOnError(new ReloadOnThrowableConsumer(placeDetailsPresenter)).onErrorComplete().subscribe());
            return;
        }
        // A Titled that is neither CommentItem nor CommentReplyItem makes this cast throw
        // ClassCastException. A reply is addressed by its parent commentId together with its own
        // responseId.
        ReplyCommentModel replyCommentModel = ((CommentReplyItem) titled).commentReply;
        if (bool.booleanValue()) {
            PlaceDetailsViewContract placeDetailsViewContract = fragment.presenter;
            CommentId commentId = replyCommentModel.commentId;
            CommentId responseId = replyCommentModel.responseId;
            PlaceDetailsPresenter placeDetailsPresenter = (PlaceDetailsPresenter) placeDetailsViewContract;
            PlaceId placeId = placeDetailsPresenter.placeId;
            Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
            Objects.requireNonNull(commentId, "commentId is marked non-null but is null");
            // All three ids are required; the check order decides which message appears when
            // several are null.
            Objects.requireNonNull(responseId, "responseId is marked non-null but is null");
            CommentResponseLikeUseCase.CommentResponseLikeParams commentResponseLikeParams = new CommentResponseLikeUseCase.CommentResponseLikeParams(placeId, commentId, responseId, false);
            io.reactivex.disposables.CompositeDisposable compositeDisposable = placeDetailsPresenter.disposables;
            // Reply requests go through settings rather than profileService. Success still reloads
            // comments by the parent commentId, not by the responseId.
            io.reactivex.Single execute = placeDetailsPresenter.settings.execute(commentResponseLikeParams);
            ErrorHandlingSourceTransformer errorHandlingSourceTransformer = new ErrorHandlingSourceTransformer(placeDetailsPresenter);
            compositeDisposable.add(io.reactivex.Completable.fromSingle(execute.compose(errorHandlingSourceTransformer)).doOnSubscribe(new PairFlagOnConsumer(placeDetailsPresenter, commentId, responseId)).doOnSubscribe(new ReloadOnChangeConsumer(placeDetailsPresenter)).doOnTerminate(new PairFlagOffAction(placeDetailsPresenter, commentId, responseId)).doOnComplete(() -> placeDetailsPresenter.loadComments(commentId)).doOnError(new ReloadOnCommentConsumer(placeDetailsPresenter)).onErrorComplete().subscribe());
            return;
        }
        // Reply path for a false Boolean: the same as the block above, but the flag is true.
        PlaceDetailsViewContract placeDetailsViewContract = fragment.presenter;
        CommentId commentId = replyCommentModel.commentId;
        CommentId responseId = replyCommentModel.responseId;
        PlaceDetailsPresenter placeDetailsPresenter = (PlaceDetailsPresenter) placeDetailsViewContract;
        PlaceId placeId = placeDetailsPresenter.placeId;
        Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
        Objects.requireNonNull(commentId, "commentId is marked non-null but is null");
        Objects.requireNonNull(responseId, "responseId is marked non-null but is null");
        CommentResponseLikeUseCase.CommentResponseLikeParams commentResponseLikeParams = new CommentResponseLikeUseCase.CommentResponseLikeParams(placeId, commentId, responseId, true);
        io.reactivex.disposables.CompositeDisposable compositeDisposable = placeDetailsPresenter.disposables;
        io.reactivex.Single execute = placeDetailsPresenter.settings.execute(commentResponseLikeParams);
        ErrorHandlingSourceTransformer errorHandlingSourceTransformer = new ErrorHandlingSourceTransformer(placeDetailsPresenter);
        // Same ordering as the other chains: the terminate action runs first, then the reload by
        // commentId on success or ReloadOnFailureConsumer on error, after which the error is
        // swallowed.
        compositeDisposable.add(io.reactivex.Completable.fromSingle(execute.compose(errorHandlingSourceTransformer)).doOnSubscribe(new PlaceLoadConsumer(placeDetailsPresenter, commentId, responseId)).doOnSubscribe(new ReloadOnEventConsumer(placeDetailsPresenter)).doOnTerminate(new ReportFlagOffAction(placeDetailsPresenter, commentId, responseId)).doOnComplete(() -> placeDetailsPresenter.loadComments(commentId)).doOnError(new ReloadOnFailureConsumer(placeDetailsPresenter)).onErrorComplete().subscribe());
    }

    /**
     * The fragment is stored as given; a null one is only caught at the first accept.
     */
    public CommentReportConsumer(CommentsFragment commentsFragment) {
        this.commentsFragment = commentsFragment;
    }
}
