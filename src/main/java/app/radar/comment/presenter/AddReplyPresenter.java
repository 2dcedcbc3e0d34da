/*
 * Drives the screen for replying to a comment on a place. attachView shows an empty draft with a
 * fixed description from resources, then loads the marker from markerSource in the background,
 * ignoring errors. Text changes and submits share the same length check and validity rule, and
 * both redraw the view from the draft object. A valid submit sends the trimmed text with the place
 * and comment ids, then navigates up and, when the badge is Beginner, shows a moderation notice.
 */
package app.radar.comment.presenter;

import android.content.res.Resources;

import de.galtario.digicamper.R;

import app.model.CommentId;
import app.model.PlaceId;
import app.place.usecase.CreateResponseUseCase;
import app.presenter.rx.BasePresenter;
import app.presenter.rx.ErrorHandlingSourceTransformer;
import app.presenter.rx.Status;
import app.presenter.rx.Status2;
import app.radar.comment.RadarMarker;
import app.ui.mvp.MvpView;

import java.util.function.Supplier;

import java.util.Objects;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class AddReplyPresenter extends BasePresenter implements CommentEditor {
  public final CreateResponseUseCase addReplyUseCase;
  public final Supplier<Maybe<RadarMarker>> markerSource;
  public final PlaceId placeId;
  public final CommentId commentId;
  public CommentDraft draft;
  public RadarMarker marker;

  /**
   * Equal text is a no-op. Otherwise the text is stored, rechecked and redrawn, and edited becomes
   * true once and stays so.
   */
  @Override
  public void onTextChanged(String iText) {
    boolean changed = false;
    if (!Objects.equals(draft.text, iText)) {
      Objects.requireNonNull(iText, "iText is marked non-null but is null");
      draft.text = iText;
      updateLengthState();
      changed = true;
    }
    if (changed && !draft.edited) {
      draft.edited = true;
    }
    if (changed) {
      updateValidity();
      ((CommentEditorView) view).showDraft(draft);
    }
  }

  @Override
  public void attachView(MvpView v) {
    super.attachView((CommentEditorView) v);
    // The text is empty, the status null and the draft invalid until the first check.
    draft = new CommentDraft(
            R.string.radar_add_comment_response_title,
            resources.getString(R.string.radar_add_reply_description),
            R.string.radar_add_reply_text_hint,
            "",
            null,
            false,
            false
    );
    ((CommentEditorView) view).showDraft(draft);

    // Only the marker is loaded. A failure or an empty result leaves marker null, and
    // ReplyModerationNoticeAction reads that field after a submit.
    disposables.add(
            markerSource.get()
                    .doOnSuccess(new ReplyMarkerConsumer(this))
                    .onErrorComplete()
                    .subscribe()
    );
  }

  /**
   * The comparison with Status.EMPTY is by reference; anything else, including null before the
   * first check, makes the draft invalid.
   */
  public final void updateValidity() {
    final boolean next = draft.lengthState == Status.EMPTY;
    if (draft.valid != next) {
      draft.valid = next;
    }
  }

  /**
   * A trimmed length of 0 gives ErrorStatus, and anything above 1000 gives CodeStatus(1000), for
   * example 1200 characters; otherwise the result is Status.EMPTY. It returns true only when the
   * stored status changed.
   */
  public final boolean updateLengthState() {
    final var text = draft.text.trim();
    final Status2 next;
    if (text.isEmpty()) {
      next = Status.ErrorStatus.INSTANCE;
    } else if (text.length() > 1000) {
      next = new Status.CodeStatus(1000);
    } else {
      next = Status.EMPTY;
    }
    if (!Objects.equals(draft.lengthState, next)) {
      draft.lengthState = next;
      return true;
    }
    return false;
  }

  @Override
  public void submit() {
    boolean lengthChanged = false;
    // The assignment inside the condition records whether the status changed, so the view is
    // redrawn only then. A submit on untouched text therefore shows the empty error.
    if (lengthChanged = updateLengthState()) {
      updateValidity();
    }
    if (lengthChanged) {
      ((CommentEditorView) view).showDraft(draft);
    }
    if (!draft.valid) {
      return;
    }
    Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
    Objects.requireNonNull(commentId, "commentId is marked non-null but is null");
    final var text = draft.text.trim();
    Objects.requireNonNull(text, "text is marked non-null but is null");
    final var input = new CreateResponseUseCase.CreateResponseParams(placeId, commentId, text);
    // The created response value is not used further down the chain.
    final Single addTask = addReplyUseCase.execute(input).compose(new ErrorHandlingSourceTransformer(this));
    // Success navigates up, then runs the notice. Errors become completion after the transformer
    // has handled them.
    io.reactivex.Completable.fromSingle(addTask)
            .doOnComplete(new ReplyReloadAction(this))
            .doOnComplete(new ReplyModerationNoticeAction(this))
            .onErrorComplete()
            .subscribe();
  }

  public AddReplyPresenter(
          Resources resources,
          CreateResponseUseCase addReplyUseCase,
          Supplier<Maybe<RadarMarker>> markerSource,
          PlaceId placeId,
          CommentId commentId
  ) {
    super(resources);
    this.addReplyUseCase = addReplyUseCase;
    this.markerSource = markerSource;
    this.placeId = placeId;
    this.commentId = commentId;
  }

  public interface Callbacks {

  }
}
