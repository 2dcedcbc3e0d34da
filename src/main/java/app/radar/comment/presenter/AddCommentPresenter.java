/*
 * Drives the screen for writing a comment on a place. attachView builds an empty draft, shows it,
 * then loads the marker from markerSource followed by the place, so the draft's description
 * becomes the place title. Each text change and each submit re-run the length check and the
 * validity rule, and the view is redrawn from the shared draft object. A valid submit sends the
 * trimmed text with the place id, then navigates up and, when the marker's badge is Beginner,
 * shows a moderation notice. The helper consumer and action classes read and write the draft and
 * marker fields directly.
 */
package app.radar.comment.presenter;

import android.content.res.Resources;

import de.galtario.digicamper.R;

import app.model.PlaceId;
import app.place.usecase.CreateCommentUseCase;
import app.presenter.rx.BasePresenter;
import app.presenter.rx.ErrorHandlingSourceTransformer;
import app.text.NavArgsUtil;
import app.presenter.rx.Mapper;
import app.presenter.rx.Status;
import app.presenter.rx.Status2;
import app.radar.comment.PlaceModel;
import app.radar.comment.RadarMarker;
import app.ui.mvp.MvpView;

import java.util.function.Supplier;

import java.util.Objects;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class AddCommentPresenter extends BasePresenter implements CommentEditor {
  public final Mapper<PlaceId, PlaceModel> commentRepository;
  public final CreateCommentUseCase addCommentUseCase;
  public final Supplier<Maybe<RadarMarker>> markerSource;
  public final PlaceId placeId;
  public CommentDraft draft;
  public RadarMarker marker;

  /**
   * Repeating the current text does nothing. A null that differs from the stored text fails the
   * null check before anything changes. The edited flag only goes from false to true, and any real
   * change redraws the view even if the length status stays the same.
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
    // The draft starts with empty text, no length status and invalid, so nothing can be sent until
    // a check runs. The description stays null until the place loads.
    draft = new CommentDraft(
            R.string.radar_add_comment_title,
            null,
            R.string.radar_add_comment_placeholder,
            "",
            null,
            false,
            false
    );
    ((CommentEditorView) view).showDraft(draft);

    // The marker is stored first and its value dropped, then the place is fetched. If markerSource
    // completes empty, the place still loads and marker stays null.
    NavArgsUtil.subscribeInto(
            markerSource.get().doOnSuccess(new RadarMarkerConsumer(this)).ignoreElement()
                    .andThen(commentRepository.map(placeId))
                    .doOnSuccess(new CommentUpdateConsumer(this))
                    .compose(new ErrorHandlingSourceTransformer(this)),
            disposables
    );
  }

  /**
   * The draft is valid only when the length check ended on Status.EMPTY, compared by reference.
   */
  public final void updateValidity() {
    final boolean next = draft.lengthState == Status.EMPTY;
    if (draft.valid != next) {
      draft.valid = next;
    }
  }

  /**
   * The text is trimmed first, so "   " counts as empty (ErrorStatus), and 1001 characters after
   * trimming give CodeStatus(1000). Lengths 1 to 1000 give Status.EMPTY. The return value says
   * whether the stored status changed, so callers can skip a redraw.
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
    // Re-checking here catches a draft that was never typed into. With empty text and a null
    // status, the check yields ErrorStatus, validity stays false, and the error is shown.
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
    final var text = draft.text.trim();
    Objects.requireNonNull(text, "text is marked non-null but is null");
    final var input = new CreateCommentUseCase.CreateCommentParams(placeId, text);
    // The use case's result value is not used; only completion matters.
    final Single addTask = addCommentUseCase.execute(input).compose(new ErrorHandlingSourceTransformer(this));
    // On success, navigation goes up before the moderation notice runs. Errors pass through the
    // transformer and then end the chain quietly.
    io.reactivex.Completable.fromSingle(addTask)
            .doOnComplete(new ReloadMarkerAction(this))
            .doOnComplete(new ModerationNoticeAction(this))
            .onErrorComplete()
            .subscribe();
  }

  public AddCommentPresenter(
          Resources resources,
          Mapper<PlaceId, PlaceModel> commentRepository,
          CreateCommentUseCase addCommentUseCase,
          Supplier<Maybe<RadarMarker>> markerSource,
          PlaceId placeId
  ) {
    super(resources);
    this.commentRepository = commentRepository;
    this.addCommentUseCase = addCommentUseCase;
    this.markerSource = markerSource;
    this.placeId = placeId;
  }

  public interface Callbacks {

  }
}
