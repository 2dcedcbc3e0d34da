/*
 * Presenter for reporting a comment. On attach it resets the view state, loads the comment by
 * place and comment id, and fills in the description once the load succeeds. submit sends the
 * trimmed text with both ids to EditCommentUseCase and closes the router on success.
 */
package app.addreport;

import android.content.res.Resources;

import app.model.CommentId;
import app.model.PlaceId;
import app.place.usecase.EditCommentUseCase;
import app.presenter.rx.CombinedErrorTransformer;
import app.presenter.rx.ErrorHandlingSourceTransformer;
import app.radar.comment.CommentModel;
import app.ui.mvp.MvpView;

import common.util.NavArgsUtil;

import java.util.function.BiFunction;

import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class CommentReportPresenter extends AddReportBasePresenter {
  public final PlaceId placeId;
  public final CommentId commentId;
  public final BiFunction<PlaceId, CommentId, Single<CommentModel>> commentLoader;
  public final EditCommentUseCase reportCommentUseCase;

  public CommentReportPresenter(Resources resources, BiFunction<PlaceId, CommentId, Single<CommentModel>> commentLoader, EditCommentUseCase reportCommentUseCase, PlaceId placeId, CommentId commentId){
    super(resources);
    this.commentLoader = commentLoader;
    this.reportCommentUseCase = reportCommentUseCase;
    this.placeId = placeId;
    this.commentId = commentId;
  }

  @Override
  public void submit() {
    Objects.requireNonNull(this.placeId, "placeId is marked non-null but is null");
    Objects.requireNonNull(this.commentId, "commentId is marked non-null but is null");
    // attachView must run first, since viewState is null until initViewState sets it; surrounding
    // whitespace is dropped, so "  spam " is sent as "spam".
    String text = viewState.text.trim();
    Objects.requireNonNull(text, "text is marked non-null but is null");
    EditCommentUseCase.EditCommentParams params = new EditCommentUseCase.EditCommentParams(this.placeId, this.commentId, text);

    Single single = this.reportCommentUseCase.execute(params)
                    .compose(new CombinedErrorTransformer(this));
    // doOnComplete sits before onErrorComplete, so a failure goes through CombinedErrorTransformer
    // and is then swallowed without closing the screen.
    Completable.fromSingle(single)
                    .doOnComplete(new CommentReportCloseAction(this))
                    .onErrorComplete()
                    .subscribe();
  }

  @Override
  public void attachView(AddReportView parameter1) {
    // The view state must exist before loading starts, because the success consumer rebuilds it
    // with toBuilder.
    super.initViewState((AddReportView)parameter1);
    NavArgsUtil.subscribeInto(this.commentLoader
            .apply(this.placeId, this.commentId)
                    .doOnSuccess(new CommentReportLoadedConsumer(this))
                    .compose(new ErrorHandlingSourceTransformer(this)), this.disposables);
  }

  public interface CommentReportMarker {
  }
}
