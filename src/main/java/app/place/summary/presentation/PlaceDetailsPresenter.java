/*
 * Drives the comment list of one place. On attach it resets to an empty CommentsState, waits for
 * the data source's Maybe to finish, then loads the place's comment entries and turns each one
 * into Titled rows through PlaceLoadFunction. Every list change goes through updateComments, which
 * builds a new CommentsState with the current author and pushes it to the view. Report marks live
 * in reportedKeys: setReported and setPlaceReported write them, and refreshComments reads them
 * back into the rows via CommentMapper. attachView must run first, because the other list methods
 * read the state it creates.
 */
package app.place.summary.presentation;

import android.content.res.Resources;

import app.model.Comment;
import app.model.CommentId;
import app.model.PlaceId;
import app.account.data.PhotoLookup;
import app.place.usecase.CommentLikeUseCase;
import app.place.usecase.CommentResponseLikeUseCase;
import app.radar.comment.CommentModel;
import app.radar.comment.RadarMarker;
import app.radar.comment.ReplyCommentModel;
import app.presenter.rx.CombinedErrorTransformer;
import app.presenter.rx.ErrorHandlingSourceTransformer;
import app.presenter.rx.Mapper;
import app.radar.comment.base.RxPresenter;
import app.ui.mvp.MvpView;
import app.ui.mvp.Titled;
import app.util.Outlines;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class PlaceDetailsPresenter extends RxPresenter implements PlaceDetailsViewContract {
	/**
	 * What the comments screen creates this presenter through.
	 */
	public interface Injector extends Factory {
	}

	/**
	 * The comments screen's name for its presenter factory; every Injector is one.
	 */
	public interface Factory {
	}

	public interface PlaceDetailsEvents {
	}

	/**
	 * Read once per attachView; the completion of its Maybe gates the comment load.
	 */
	public final Supplier<io.reactivex.Maybe<RadarMarker>> dataSource;
	public final PlaceId placeId;
	/**
	 * Used by PlaceLoadFunction to turn each raw Comment into a CommentModel.
	 */
	public final Mapper<Comment, CommentModel> placeCache;
	/**
	 * Source of comment entries: findPhotos gives the full list on attach, and findPhoto gives the
	 * entries for one id in loadComments.
	 */
	public final PhotoLookup placeService;
	// Holds comment ids and "commentId/responseId" keys of replies
	public final Set<String> reportedKeys;
	/** The same set as reportedKeys, under the name PlaceFavoriteMapper uses. */
	public final Set<String> reportedIds;
	public final CommentResponseLikeUseCase settings;
	public final CommentLikeUseCase profileService;
	/**
	 * Copied into every new CommentsState by updateComments; it may be null.
	 */
	public RadarMarker author;
	/**
	 * Null until attachView; holds the snapshot the view last received.
	 */
	public CommentsState state;

	public final boolean isReported(ReplyCommentModel commentModel) {
		// If the ids print as c1 and r2, the key is c1/r2, the same form setReported writes.
		String key = commentModel.commentId + "/" + commentModel.responseId;
		return reportedKeys.contains(key);
	}

	public final void refreshComments() {
		CommentsState state = this.state;

		// Only the reported flag of each row is recomputed; the rows and their order stay as they
		// were.
		updateComments(
				(List) state.comments
						.stream()
						.map(new CommentMapper(this))
						.collect(Collectors.toList())
		);
	}

	public final void loadComments(CommentId id) {
		CompositeDisposable disposables = this.disposables;

		// The entries go through the same PlaceLoadFunction as on attach. The collected rows then
		// replace same-titled rows instead of the whole list.
		Single source = placeService
				.findPhoto(placeId, id)
				.concatMapEager(new PlaceLoadFunction(this))
				.toList()
				.doOnSuccess(list -> mergeComments((List) list))
				.compose(new ErrorHandlingSourceTransformer(this));

		// onErrorComplete ends the stream quietly once the transformer has seen an error. The
		// subscription is kept in the presenter's CompositeDisposable.
		disposables.add(Completable.fromSingle(source).onErrorComplete().subscribe());
	}

	public final void mergeComments(List<Titled> newComments) {
		// Collectors.toMap throws IllegalStateException if two new rows share a title, so the
		// titles in newComments must be unique.
		Map<String, Titled> vendorsMap = (Map) newComments
				.stream()
				.collect(Collectors.toMap(Titled::getTitle, Function.identity()));

		CommentsState currentViewState = this.state;

		// Example: current rows A, B, C and new rows B', D give A, B', C. D matches no title and
		// is dropped.
		updateComments(
				(List) currentViewState.comments
						.stream()
						.map(item -> (Titled) vendorsMap.getOrDefault(item.getTitle(), item))
						.collect(Collectors.toList())
		);
	}

	@Override
	public void attachView(PlaceDetailsStateView view) {
		super.attachView((PlaceDetailsStateView) view);

		// Starting from an empty list means updateComments and refreshComments work before any
		// load finishes.
		List<Titled> emptyList = Collections.emptyList();
		this.state = new CommentsState(emptyList, null);

		CompositeDisposable disposables = this.disposables;

		io.reactivex.Maybe source = ((io.reactivex.Maybe) this.dataSource
				.get())
				.doOnSuccess(new StateAssignConsumer2(this));

		// Only completion matters here. An empty Maybe still lets the load run, while an error
		// skips findPhotos and goes straight to CombinedErrorTransformer.
		Completable fallback = source.ignoreElement();

		Observable next = this
				.placeService
				.findPhotos(placeId);
		Objects.requireNonNull(next, "next is null");

		// andThen subscribes to findPhotos only after the Maybe completes. Each emitted list is
		// flattened into single entries, and concatMapEager runs their lookups concurrently but
		// emits in source order, so toList yields rows in the service's order.
		Outlines.subscribeInto(fallback.andThen(next)
				.flatMap(list -> Observable.fromIterable((Iterable) list), false, Integer.MAX_VALUE)
				.concatMapEager(new PlaceLoadFunction(this))
				.toList()
				.doOnSuccess(list -> updateComments((List) list))
				.compose(new CombinedErrorTransformer(this)), disposables);
	}

	public final void updateComments(List<Titled> comments) {
		CommentsState state = this.state;

		// Throws NullPointerException if attachView has not set state yet.
		List<Titled> list = state.comments;
		Objects.requireNonNull(list, "commentsAndReplies is marked non-null but is null");

		Objects.requireNonNull(comments, "commentsAndReplies is marked non-null but is null");

		RadarMarker value = this.author;
		CommentsState newState = this.state = new CommentsState(comments, value);

		((PlaceDetailsStateView) view).showComments(newState);
	}

	/**
	 * Both ids are joined as key/id2. true adds the key and false removes it; the view is
	 * unchanged until refreshComments runs.
	 */
	public final void setReported(CommentId key, CommentId id2, boolean value) {
		String keyString = key
				+ "/"
				+ id2;

		if (value) {
			Set<String> set = this.reportedKeys;
			set.add(keyString);
		} else {
			Set<String> set2 = this.reportedKeys;
			set2.remove(keyString);
		}
	}

	/**
	 * Top-level comments use the bare id string, which CommentMapper checks.
	 */
	public final void setPlaceReported(CommentId key, boolean value) {
		String keyString = key.toString();
		if (value) {
			Set<String> set = this.reportedKeys;
			set.add(keyString);
			return;
		}

		Set<String> set2 = this.reportedKeys;
		set2.remove(keyString);
	}

	public PlaceDetailsPresenter(Resources resources, Mapper<Comment, CommentModel> placeCache, Supplier<io.reactivex.Maybe<RadarMarker>> dataSource, PhotoLookup placeService, CommentLikeUseCase profileService, CommentResponseLikeUseCase settings, PlaceId placeId) {
		super(resources);
		this.placeCache = placeCache;
		this.dataSource = dataSource;
		this.placeService = placeService;
		this.profileService = profileService;
		this.settings = settings;
		this.placeId = placeId;
		// One HashSet backs both reportedKeys and reportedIds, so a write through either name is
		// seen through the other.
		this.reportedKeys = new HashSet<>();
		this.reportedIds = this.reportedKeys;
	}
}
