/*
 * RecyclerView list adapter for photo models, each shown as a card with an image, a progress
 * spinner, a load-failure text and an action button. List updates are diffed with
 * PhotoDiffCallback. Each view holder routes card clicks, debounced, to photoClickConsumer and
 * action button clicks to photoDeleteConsumer. Those consumers read detailsCallback and
 * deleteCallback at click time, so the callbacks can be set after holders exist. deleteCallback is
 * also read at bind time to show or hide the button.
 */
package app.radar.nav.photos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.radar.comment.PhotoModel;
import app.radar.deeplink.RadarUtils;
import app.radar.filter.binding.ItemPhotoBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.galtario.digicamper.R;

import java.util.Objects;

public class PhotoAdapter extends ListAdapter<PhotoModel, PhotoAdapter.PhotoViewHolder> {

    /**
     * These are empty marker interfaces. The consumers cast them to concrete classes, so any other
     * implementation fails with ClassCastException.
     */
    public interface DetailsCallback {}

    public interface DeleteCallback {}

    private static class PhotoDiffCallback extends DiffUtil.ItemCallback<PhotoModel> {
        @Override
        public boolean areContentsTheSame(PhotoModel a, PhotoModel b) {
            return Objects.equals(a, b);
        }

        @Override
        public boolean areItemsTheSame(PhotoModel a, PhotoModel b) {
            // Two items are the same when they are the same object or have equal uniqueId values;
            // contents are compared with equals on the whole model.
            return a == b || Objects.equals(a.uniqueId.value, b.uniqueId.value);
        }
    }

    public DetailsCallback detailsCallback;
    public DeleteCallback deleteCallback;
    /**
     * Each consumer is built with this adapter so it can read the callbacks and the current items
     * when a click arrives.
     */
    public final Consumer<PhotoViewHolder> photoClickConsumer = new PhotoRefreshConsumer(this);
    public final Consumer<PhotoViewHolder> photoDeleteConsumer = new PhotoDeleteConsumer(this);

    public PhotoAdapter() {
        super(new PhotoDiffCallback());
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_image_with_action, parent, false);
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.action_button;
        // Views are looked up in a fixed order, and missingId is moved on before each lookup, so
        // the thrown message names the first missing view. For example, if progress_circular is
        // absent, missingId still holds R.id.progress_circular when control falls through to the
        // throw.
        ImageButton actionButton = (ImageButton) view.findViewById(R.id.action_button);
        if (actionButton != null) {
            // The root is cast to CardView and passed as both the root and the card of the
            // binding.
            CardView card = (CardView) view;
            missingId = R.id.photo_widget_image;
            ImageView image = (ImageView) view.findViewById(R.id.photo_widget_image);
            if (image != null) {
                missingId = R.id.progress_circular;
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_circular);
                if (progressBar != null) {
                    missingId = R.id.text_load_failed;
                    TextView loadFailedText = (TextView) view.findViewById(R.id.text_load_failed);
                    if (loadFailedText != null) {
                        ItemPhotoBinding binding = new ItemPhotoBinding(card, actionButton, card, image, progressBar, loadFailedText);
                        return new PhotoViewHolder(binding, photoClickConsumer, photoDeleteConsumer);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public PhotoModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, and the layout id serves as its value.
        return R.layout.view_image_with_action;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        PhotoModel photo = getItem(position);
        DeleteCallback deleteCallback = this.deleteCallback;

        // Glide loads the url into the image. Building the listener turns the spinner on and the
        // error text off, so a recycled holder does not keep the state of its previous item.
        Glide.with(holder.binding.root.getContext())
                .load(photo.url)
                .listener(new PhotoLoadListener<>(holder.binding.progressCircular, holder.binding.textLoadFailed))
                .into(holder.binding.photoWidgetImage);
        holder.binding.actionButton.setImageResource(R.drawable.ic_action_delete);
        // The button is shown and clickable only if a delete callback is set at bind time; setting
        // one later needs a rebind before the button appears.
        holder.binding.actionButton.setVisibility(deleteCallback == null ? View.GONE : View.VISIBLE);
        holder.binding.actionButton.setClickable(deleteCallback != null);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public final ItemPhotoBinding binding;

        public PhotoViewHolder(ItemPhotoBinding binding, Consumer<PhotoViewHolder> actionCallback, Consumer<PhotoViewHolder> itemCallback) {
            super(binding.root);
            this.binding = binding;
            // The card gets the first consumer through a debounced listener, and the action button
            // gets the second consumer with no debounce. With the arguments the adapter passes,
            // card clicks reach photoClickConsumer and button clicks reach photoDeleteConsumer.
            View.OnClickListener deleteClick = RadarUtils.debounceClick(new PhotoActionClickListener(this, actionCallback));
            binding.card.setOnClickListener(deleteClick);
            binding.actionButton.setOnClickListener(new PhotoItemClickListener(this, itemCallback));
        }
    }

    public static class PhotoLoadListener<T> implements RequestListener<T> {

        public final ProgressBar progressBar;
        public final TextView errorText;

        private PhotoLoadListener(ProgressBar progressBar, TextView errorText) {
            this.progressBar = progressBar;
            this.errorText = errorText;

            progressBar.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            progressBar.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
            // Returning false leaves Glide to set the resource on the target as usual; this
            // listener only toggles visibility.
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            progressBar.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
    }
}
