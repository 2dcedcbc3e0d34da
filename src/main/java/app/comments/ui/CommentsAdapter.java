/*
 * Shows a flat list of comments and replies in a RecyclerView, picking a row layout by whether
 * each Titled entry is a CommentItem or a CommentReplyItem. ListAdapter diffs every submitted list
 * with CommentDiffCallback, matching rows by title, and getItemId hashes that same title.
 * onCreateViewHolder inflates the layout named by the view type, looks up each required child view
 * and wraps them in a binding for a ReplyViewHolder or CommentViewHolder; onBindViewHolder then
 * fills it from the item and currentUser. The onItemClick and onLikeClick handlers read the item
 * at a holder's adapter position, send a logged-out user to login through commentsHost, and
 * otherwise pass ids to commentActions.
 */
package app.comments.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;

import kotlin.Unit;

import app.model.CommentId;
import app.radar.comment.CommentModel;
import app.radar.comment.RadarMarker;
import app.radar.comment.ReplyCommentModel;
import app.place.summary.presentation.CommentItem;
import app.place.summary.presentation.CommentReplyItem;
import app.radar.filter.binding.ItemCategoryOptionImageBinding;
import app.radar.filter.binding.ItemCategoryOptionSelectBinding;
import app.ui.mvp.Titled;

import de.galtario.digicamper.R;

import java.util.function.BiConsumer;

import java.util.Objects;

/**
 * Each item in the current list must be a CommentItem or a CommentReplyItem; any other Titled
 * makes getItemViewType throw, so the list fails on its first bind.
 */
public class CommentsAdapter extends ListAdapter<Titled, CommentsAdapter.BaseCommentViewHolder> {

    /**
     * May be null; then the handlers skip the login check entirely and go straight to
     * commentActions.
     */
    public CommentsHost commentsHost;
    /**
     * May be null; then both click handlers return without doing anything, not even the login
     * prompt.
     */
    public CommentsClickHandler commentActions;
    /**
     * Read at each bind, so rows bound before a change keep the old state until they are rebound;
     * null hides the menu button and leaves the like icon without a listener.
     */
    public RadarMarker currentUser;

    /**
     * Handles menu-button clicks for either holder type; the click is ignored unless its view has
     * the three-dots id, whichever holder it came from.
     */
    public final BiConsumer<View, BaseCommentViewHolder> onItemClick = new BiConsumer<View, BaseCommentViewHolder>() {
        @Override
        public void accept(View view, BaseCommentViewHolder baseCommentViewHolder) {

            if (view.getId() != R.id.item_comment_three_dots_image_button) {
                return;
            }

            if (baseCommentViewHolder instanceof CommentViewHolder) {
                // The cast holds because getItemViewType gives CommentItem rows a layout that
                // onCreateViewHolder turns into a CommentViewHolder.
                CommentItem commentItem = (CommentItem) getCurrentList().get(baseCommentViewHolder.getAdapterPosition());

                // The item is already read at this point, but nothing is sent when there is no
                // handler.
                if (commentActions == null) {
                    return;
                }

                // A logged-out user is only sent to login; the menu callback is not called, so a
                // click after login has to be made again.
                if (commentsHost != null) {
                    boolean loggedIn = commentsHost.isLoggedIn();
                    if (!loggedIn) {
                        commentsHost.doLoginForComments();
                        return;
                    }
                }
                // The comment's id is passed as its string value, not the CommentId wrapper.
                commentActions.onCommentMenuClicked(commentItem.comment.id.value);
            } else if (baseCommentViewHolder instanceof ReplyViewHolder) {
                CommentReplyItem item = (CommentReplyItem) getCurrentList().get(baseCommentViewHolder.getAdapterPosition());
                if (commentActions == null) return;

                // Same rule as for comments: with a host, a logged-out user gets the login flow
                // and no menu callback.
                if (commentsHost != null && !commentsHost.isLoggedIn()) {
                    commentsHost.doLoginForComments();
                    return;
                }
                // Only the reply's own id goes to the menu callback; the parent comment id is sent
                // only by the like handler.
                commentActions.onReplyMenuClicked(item.commentReply.id.value);
            }

        }
    };

    /**
     * The Boolean is passed on unchanged as likeState together with the adapter position, so the
     * handler can update that row once the like request ends.
     */
    public final BiConsumer<BaseCommentViewHolder, Boolean> onLikeClick = new BiConsumer<BaseCommentViewHolder, Boolean>() {
        @Override
        public void accept(BaseCommentViewHolder baseCommentViewHolder, Boolean aBoolean) {
            // Here the handler and login checks run before the holder type is tested, unlike in
            // onItemClick.
            if (commentActions == null) return;

            if (commentsHost != null && !commentsHost.isLoggedIn()) {
                commentsHost.doLoginForComments();
                return;
            }
            if (baseCommentViewHolder instanceof CommentViewHolder) {
                int position = baseCommentViewHolder.getAdapterPosition();
                CommentItem item = (CommentItem) getCurrentList().get(position);
                CommentId commentId = item.comment.id;
                // Example: a tap on the row at position 3 whose comment id is "c7" calls
                // onCommentLikeButtonClicked("c7", likeState, 3).
                commentActions.onCommentLikeButtonClicked(commentId.value, aBoolean, position);
            } else if (baseCommentViewHolder instanceof ReplyViewHolder) {
                int position = baseCommentViewHolder.getAdapterPosition();
                CommentReplyItem item = (CommentReplyItem) getCurrentList().get(position);
                CommentId commentId = item.commentReply.id;
                // Replies also carry their parent comment's id as the last argument, taken from
                // commentReply.commentId.
                commentActions.onReplyLikeButtonClicked(commentId.value, aBoolean, position, item.commentReply.commentId.value);
            }

        }
    };


    public CommentsAdapter() {
        super(new CommentDiffCallback());
        // RecyclerView accepts this only before an observer is registered, so it belongs in the
        // constructor; it makes the adapter rely on getItemId below.
        this.setHasStableIds(true);
    }

    @Override
    public Titled getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the same key areItemsTheSame compares, so a row keeps its id while its title is
        // unchanged even if its content changes.
        return getCurrentList().get(position).getTitle().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource id itself, which onCreateViewHolder switches on, so
        // the two methods must list the same layouts.
        Titled item = getCurrentList().get(position);
        if (item instanceof CommentItem) {
            return R.layout.item_comment;
        } else if (item instanceof CommentReplyItem) {
            return R.layout.item_comment_reply;
        } else {
            throw new IllegalArgumentException("Unhandled value:" + item);
        }
    }

    /**
     * Looks up the item again by position and lets the holder cast it to the type its view type
     * promised.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseCommentViewHolder holder, int position) {
        Titled titled = getCurrentList().get(position);
        holder.bind(titled, currentUser);
    }

    @NonNull
    @Override
    public BaseCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The switch cases compile only because the R.layout values are constant expressions in
        // this module's R class.
        switch (viewType) {
            case R.layout.item_comment_reply: {
                View view = inflater.inflate(R.layout.item_comment_reply, parent, false);
                // Look up the views of the binding; the first missing one is reported by its resource name
                int missingId;
                // Each lookup stores its id in missingId first; a null result breaks out of the
                // block to the throw below, so the message names the first absent view, e.g. a
                // layout without the like frame reports R.id.item_comment_like_frame.
                missing:
                {
                    missingId = R.id.item_comment_author_image_view;
                    ImageView authorImage = view.findViewById(missingId);
                    if (authorImage == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_author_name_text_view;
                    TextView authorName = view.findViewById(missingId);
                    if (authorName == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_like_frame;
                    FrameLayout likeFrame = view.findViewById(missingId);
                    if (likeFrame == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_like_image_view;
                    ImageView likeImage = view.findViewById(missingId);
                    if (likeImage == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_like_progress;
                    ContentLoadingProgressBar likeProgress = view.findViewById(missingId);
                    if (likeProgress == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_likes_count_text;
                    TextView likesCount = view.findViewById(missingId);
                    if (likesCount == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_published_date_text_view;
                    TextView publishedDate = view.findViewById(missingId);
                    if (publishedDate == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_report_button;
                    ImageButton reportButton = view.findViewById(missingId);
                    if (reportButton == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_text_view;
                    TextView text = view.findViewById(missingId);
                    if (text == null) {
                        break missing;
                    }
                    // The root view must be a ConstraintLayout or this cast throws
                    // ClassCastException.
                    ItemCategoryOptionSelectBinding binding = new ItemCategoryOptionSelectBinding((ConstraintLayout) view,
                            authorImage, authorName, likeFrame, likeImage, likeProgress, likesCount, publishedDate,
                            reportButton, text);
                    // The holder receives new consumers bound to this adapter, not the onItemClick
                    // and onLikeClick fields.
                    return new ReplyViewHolder(binding, new CommentMenuConsumer(this), new SelectionConsumer(this));
                }
                // Reached only through break missing, since a successful lookup returns above.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case R.layout.item_comment: {
                View view = inflater.inflate(R.layout.item_comment, parent, false);
                // Look up the views of the binding; the first missing one is reported by its resource name
                int missingId;
                // Same lookup scheme as for replies, but this layout needs the three-dots button
                // instead of a report button, and the text view is looked up before it.
                missing:
                {
                    missingId = R.id.item_comment_author_image_view;
                    ImageView authorImage = view.findViewById(missingId);
                    if (authorImage == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_author_name_text_view;
                    TextView authorName = view.findViewById(missingId);
                    if (authorName == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_like_frame;
                    FrameLayout likeFrame = view.findViewById(missingId);
                    if (likeFrame == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_like_image_view;
                    ImageView likeImage = view.findViewById(missingId);
                    if (likeImage == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_like_progress;
                    ContentLoadingProgressBar likeProgress = view.findViewById(missingId);
                    if (likeProgress == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_likes_count_text;
                    TextView likesCount = view.findViewById(missingId);
                    if (likesCount == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_published_date_text_view;
                    TextView publishedDate = view.findViewById(missingId);
                    if (publishedDate == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_text_view;
                    TextView text = view.findViewById(missingId);
                    if (text == null) {
                        break missing;
                    }
                    missingId = R.id.item_comment_three_dots_image_button;
                    ImageButton threeDotsButton = view.findViewById(missingId);
                    if (threeDotsButton == null) {
                        break missing;
                    }
                    ItemCategoryOptionImageBinding binding = new ItemCategoryOptionImageBinding((ConstraintLayout) view,
                            authorImage, authorName, likeFrame, likeImage, likeProgress, likesCount, publishedDate,
                            text, threeDotsButton);
                    // Like the reply holder, it gets fresh consumers created for this adapter.
                    return new CommentViewHolder(binding, new CommentMenuConsumer(this), new SelectionConsumer(this));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            default:
                // Reached only for a view type that getItemViewType never returns.
                throw new IllegalStateException("Unexpected value: " + viewType);
        }

    }

    public abstract static class BaseCommentViewHolder extends RecyclerView.ViewHolder {

        public BaseCommentViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Called for every bind; implementations cast the item to their own row type and must
         * reset every view they touch, because holders are reused.
         */
        public abstract void bind(Titled item, RadarMarker currentUser);
    }

    public static class ReplyViewHolder extends BaseCommentViewHolder {

        public final ItemCategoryOptionSelectBinding binding;
        /**
         * Stored for use by the like-icon listeners that bind attaches.
         */
        public final BiConsumer<BaseCommentViewHolder, Boolean> onLikeClick;

        public ReplyViewHolder(ItemCategoryOptionSelectBinding binding, BiConsumer<View, BaseCommentViewHolder> onCommentClick, BiConsumer<BaseCommentViewHolder, Boolean> onLikeClick) {
            super(binding.getRoot());
            this.binding = binding;
            this.onLikeClick = onLikeClick;
            // The lambda captures this holder, so the callback can read its adapter position at
            // click time rather than at creation.
            binding.clearButton.setOnClickListener(view -> onCommentClick.accept(view, this));
            // switchMap drops the previous inner stream on each new attach event, so only the
            // stream built for the latest attach stays active.
            ContentLoadingProgressBar progress = binding.progress;
            // Starts with an emission when the progress bar is already attached to the window
            RxView.attaches(progress).startWith(progress.isAttachedToWindow() ? Observable.just(Unit.INSTANCE) : Observable.empty()).switchMap(new ObserveLinkedOptionsFunction(this)).subscribe();
        }

        @Override
        public void bind(Titled ite, RadarMarker currentUser) {
            CommentReplyItem item = (CommentReplyItem) ite;
            final ItemCategoryOptionSelectBinding binding = this.binding;

            ReplyCommentModel replyCommentModel = item.commentReply;
            RadarMarker author = replyCommentModel.author;
            // Loads the author's subtitle as the avatar; the default avatar is shown while loading
            // and when loading fails, cropped to a circle.
            Glide.with(binding.image)
                    .load(author.subtitle)
                    .placeholder(R.drawable.ic_avatar_default_user)
                    .error(R.drawable.ic_avatar_default_user)
                    .circleCrop()
                    .into(binding.image);
            binding.title.setText(author.displayName);
            binding.hint.setText(replyCommentModel.createdAt);

            // The filled or blank icon mirrors whether the current user already liked this reply.
            binding.icon.setImageResource(replyCommentModel.likedByUser ? R.drawable.ic_like_filled : R.drawable.ic_like_blank);
            binding.subtitle.setText(String.valueOf(replyCommentModel.likesCount));
            binding.valueText.setText(replyCommentModel.text);

            // ContentLoadingProgressBar show and hide may hold back or keep the bar for a short
            // minimum time, so the bar can lag behind a change of reported.
            if (item.reported) {
                binding.progress.show();
            } else {
                binding.progress.hide();
            }
            // Without a current user the menu button is removed from the layout rather than only
            // hidden.
            binding.clearButton.setVisibility(currentUser != null ? View.VISIBLE : View.GONE);


            ImageView imageView = binding.icon;
            View.OnClickListener onClickListener = null;
            // Likes are enabled only for a signed-in user who is not the author, compared by
            // title; with Objects.equals two null titles count as the same person.
            if (currentUser != null && !Objects.equals(currentUser.getTitle(), author.getTitle())) {
                if (replyCommentModel.likedByUser) {
                    imageView = binding.icon;
                    onClickListener = new ShowFalseOnClickListener(this);
                } else {
                    imageView = binding.icon;
                    onClickListener = new ShowTrueOnClickListener(this);
                }
            }

            // Setting null on the other paths clears a listener left over from the row this holder
            // showed before.
            imageView.setOnClickListener(onClickListener);
        }
    }


    public static class CommentViewHolder extends BaseCommentViewHolder {
        public final ItemCategoryOptionImageBinding binding;
        public final BiConsumer<BaseCommentViewHolder, Boolean> onLikeClick;

        public CommentViewHolder(ItemCategoryOptionImageBinding binding, BiConsumer<View, BaseCommentViewHolder> onCommentClick, BiConsumer<BaseCommentViewHolder, Boolean> onLikeClick) {
            super(binding.getRoot());
            this.binding = binding;
            this.onLikeClick = onLikeClick;
            binding.clearButton.setOnClickListener(new ItemClickListener(this, onCommentClick));
            ContentLoadingProgressBar progress = binding.progress;
            // Starts with an emission when the progress bar is already attached to the window
            RxView.attaches(progress).startWith(progress.isAttachedToWindow() ? Observable.just(Unit.INSTANCE) : Observable.empty()).switchMap(new ObserveOptionsFunction(this)).subscribe();
        }

        @Override
        public void bind(Titled ite, RadarMarker currentUser) {
            CommentItem item = (CommentItem) ite;
            final ItemCategoryOptionImageBinding binding = this.binding;

            CommentModel commentModel = item.comment;
            RadarMarker author = commentModel.author;
            Glide.with(binding.image)
                    .load(author.subtitle)
                    .placeholder(R.drawable.ic_avatar_default_user)
                    .error(R.drawable.ic_avatar_default_user)
                    .circleCrop()
                    .into(binding.image);
            binding.title.setText(author.displayName);
            binding.hint.setText(commentModel.createdAt);

            // Same pattern as the reply holder, but here the like icon is secondaryImage.
            binding.secondaryImage.setImageResource(commentModel.likedByUser ? R.drawable.ic_like_filled : R.drawable.ic_like_blank);
            binding.subtitle.setText(String.valueOf(commentModel.likesCount));
            binding.valueText.setText(commentModel.text);

            // The progress bar shows for reported comments, with the same show and hide timing as
            // for replies.
            if (item.reported) {
                binding.progress.show();
            } else {
                binding.progress.hide();
            }
            binding.clearButton.setVisibility(currentUser != null ? View.VISIBLE : View.GONE);


            ImageView imageView = binding.secondaryImage;
            View.OnClickListener onClickListener = null;
            // An author cannot like their own comment, and a logged-out viewer gets no like
            // listener at all.
            if (currentUser != null && !Objects.equals(currentUser.getTitle(), author.getTitle())) {
                if (commentModel.likedByUser) {
                    imageView = binding.secondaryImage;
                    onClickListener = new ToggleOffClickListener(this);
                } else {
                    imageView = binding.secondaryImage;
                    onClickListener = new ShowOnClickListener(this);
                }
            }

            // A null listener removes any like handler kept from earlier recycling of this holder.
            imageView.setOnClickListener(onClickListener);
        }

    }

    public static class CommentDiffCallback extends DiffUtil.ItemCallback<Titled> {

        @Override
        public boolean areItemsTheSame(@NonNull Titled oldItem, @NonNull Titled newItem) {
            // Identity means the same title, so two different entries sharing a title are treated
            // as one row that moved or changed.
            return oldItem == newItem || Objects.equals(oldItem.getTitle(), newItem.getTitle());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Titled oldItem, @NonNull Titled newItem) {
            // Relies on the item classes' equals; with the default identity equals every new
            // instance would count as changed and be rebound.
            return Objects.equals(oldItem, newItem);
        }

    }

    /**
     * Lets the adapter ask whether the user is logged in and start login instead of an action.
     */
    public interface CommentsHost {
        boolean isLoggedIn();

        void doLoginForComments();
    }

    /**
     * Receives menu and like actions with ids as strings; the int overloads convert their ids and
     * pass through.
     */
    public interface CommentsClickHandler {
        void onCommentMenuClicked(String value);

        void onCommentLikeButtonClicked(String value, boolean likeState, int pos);

        void onReplyMenuClicked(String value);

        void onReplyLikeButtonClicked(String value, boolean likeState, int pos, String commentId);

        /** The same as onCommentMenuClicked(String), with the id as its int. */
        default void onCommentMenuClicked(int value) {
            // Example: an id of 42 arrives as onCommentMenuClicked("42").
            onCommentMenuClicked(String.valueOf(value));
        }

        /** The same as onCommentLikeButtonClicked(String, ...), with the id as its int. */
        default void onCommentLikeButtonClicked(int value, boolean likeState, int pos) {
            onCommentLikeButtonClicked(String.valueOf(value), likeState, pos);
        }

        /** The same as onReplyMenuClicked(String), with the id as its int. */
        default void onReplyMenuClicked(int value) {
            onReplyMenuClicked(String.valueOf(value));
        }

        /** The same as onReplyLikeButtonClicked(String, ...), with both ids as their ints. */
        default void onReplyLikeButtonClicked(int value, boolean likeState, int pos, int commentId) {
            // Both ids are converted, e.g. reply 5 of comment 2 becomes ("5", likeState, pos,
            // "2").
            onReplyLikeButtonClicked(String.valueOf(value), likeState, pos, String.valueOf(commentId));
        }
    }

}
