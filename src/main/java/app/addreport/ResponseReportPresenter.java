/*
 * Presenter for reporting a response to a comment. On attach it resets the view state, loads the
 * parent comment, then fills in description and hint. submit sends place, comment and response ids
 * with the trimmed text to EditCommentResponseUseCase and closes the router on success. Unlike the
 * place and comment presenters, this class is not final.
 */
package app.addreport;

import android.content.res.Resources;

import app.model.CommentId;
import app.model.PlaceId;
import app.place.usecase.EditCommentResponseUseCase;
import app.presenter.rx.CombinedErrorTransformer;
import app.presenter.rx.ErrorHandlingSourceTransformer;
import app.radar.comment.CommentModel;
import app.ui.mvp.MvpView;

import common.util.NavArgsUtil;

import java.util.function.BiFunction;

import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Single;

public class ResponseReportPresenter extends AddReportBasePresenter {
  public final PlaceId placeId;
  public final CommentId commentId;
  public final CommentId responseId;
  /**
   * Keyed by place and comment id only; the response id is used only on submit.
   */
  public final BiFunction<PlaceId, CommentId, Single<CommentModel>> commentLoader;
  public final EditCommentResponseUseCase responseUseCase;

  public ResponseReportPresenter(Resources resources, BiFunction<PlaceId, CommentId, Single<CommentModel>> commentLoader, EditCommentResponseUseCase responseUseCase, PlaceId placeId, CommentId commentId, CommentId responseId){
    super(resources);
    this.commentLoader = commentLoader;
    this.responseUseCase = responseUseCase;
    this.placeId = placeId;
    this.commentId = commentId;
    this.responseId = responseId;
  }

  @Override
  public void submit() {
    Objects.requireNonNull(this.placeId, "placeId is marked non-null but is null");
    Objects.requireNonNull(this.commentId, "commentId is marked non-null but is null");
    Objects.requireNonNull(this.responseId, "responseId is marked non-null but is null");
    // Requires attachView first, as viewState is null until initViewState; the trimmed text is
    // what gets sent.
    String text = viewState.text.trim();
    Objects.requireNonNull(text, "text is marked non-null but is null");
    EditCommentResponseUseCase.EditResponseParams params = new EditCommentResponseUseCase.EditResponseParams(this.placeId, this.commentId, this.responseId, text);

    Single single = this.responseUseCase.execute(params)
                    .compose(new CombinedErrorTransformer(this));
    // A failure passes through CombinedErrorTransformer, then onErrorComplete turns it into
    // completion after doOnComplete, so the router is not closed.
    Completable.fromSingle(single)
                    .doOnComplete(new ResponseReportCloseAction(this))
                    .onErrorComplete()
                    .subscribe();
  }

  @Override
  public void attachView(AddReportView parameter1) {
    super.initViewState((AddReportView)parameter1);
    // Loads with commentId, not responseId, so the screen shows the same description as a comment
    // report.
    NavArgsUtil.subscribeInto(this.commentLoader
            .apply(this.placeId, this.commentId)
            .doOnSuccess(new ResponseReportLoadedConsumer(this))
            .compose(new ErrorHandlingSourceTransformer(this)), this.disposables);
  }

  public interface ResponseReportMarker {
  }
}
