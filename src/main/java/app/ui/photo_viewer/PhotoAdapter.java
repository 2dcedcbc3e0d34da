/*
 * Shows a list of photo URIs as pages, one image each. onCreateViewHolder inflates the item layout
 * and checks its three required views into a binding. onBindViewHolder loads the URI with Glide at
 * original size and attaches a PhotoImageLoadListener. That listener toggles the progress and
 * failure views and, once the image is ready, puts a ZoomGestureHandler on it. Zoom events from
 * every page pass through imageStateForwarder to whatever imageStateListener is set at that
 * moment.
 */
package app.ui.photo_viewer;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.galtario.digicamper.R;

import image.zoom.ZoomGestureHandler;

import app.radar.filter.binding.ItemViewPhotoBinding;

import java.util.Objects;

public final class PhotoAdapter
    extends ListAdapter<Uri, PhotoAdapter.PhotoViewHolder> {
    /**
     * May be null or replaced at any time; it is read on each event, not captured when holders are
     * made.
     */
    public ZoomGestureHandler.ZoomCallbacks imageStateListener;
    /**
     * Holders get this forwarder rather than the listener itself, so a listener set after pages
     * exist still receives their events. With no listener set, each event is dropped.
     */
    public final ZoomGestureHandler.ZoomCallbacks imageStateForwarder = new ZoomGestureHandler.ZoomCallbacks() {
        @Override
        public void onDismiss(ImageView view) {
            if (imageStateListener != null) {
                imageStateListener.onDismiss(view);
            }
        }

        @Override
        public void onDrag(ImageView view, float percentage) {
            if (imageStateListener != null) {
                imageStateListener.onDrag(view, percentage);
            }
        }

        @Override
        public void onDragStart(ImageView view) {
            if (imageStateListener != null) {
                imageStateListener.onDragStart(view);
            }
        }

        @Override
        public void onRelease(ImageView view) {
            if (imageStateListener != null) {
                imageStateListener.onRelease(view);
            }
        }
    };

    public PhotoAdapter() {
        super(new PhotoDiffCallback());
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_photo, parent, false);
        FrameLayout layout = (FrameLayout) view;
        // id of the view reported when it is missing from the layout
        int missingId = R.id.photo_image;
        // missingId moves ahead just before each lookup, so on failure it names the first absent
        // view. For example, finding photo_image but not progress_circular reports
        // progress_circular.
        ImageView photoImage = (ImageView) view.findViewById(R.id.photo_image);
        if (photoImage != null) {
            missingId = R.id.progress_circular;
            ProgressBar progressCircular = (ProgressBar) view.findViewById(R.id.progress_circular);
            if (progressCircular != null) {
                missingId = R.id.text_load_failed;
                TextView textLoadFailed = (TextView) view.findViewById(R.id.text_load_failed);
                if (textLoadFailed != null) {
                    // The root FrameLayout is passed twice, as the binding's root and as its
                    // layout field.
                    ItemViewPhotoBinding binding = new ItemViewPhotoBinding((FrameLayout) view, layout, photoImage, progressCircular, textLoadFailed);
                    return new PhotoViewHolder(binding, imageStateForwarder);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        final Uri uri = getItem(position);

        // set the transition name for the image view
        ViewCompat.setTransitionName(holder.binding.icon, uri.toString());

        // Each bind makes a new load listener whose constructor shows the spinner and hides the
        // failure text, so a recycled holder drops the previous page's state. Calling into on the
        // same ImageView replaces the holder's earlier request.
        Glide.with(holder.binding.icon)
            .load(uri)
            // always load the original image
            .set(PhotoUriLoader.FORCE_ORIGINAL, true)
            // subscribe for image load updates
            .listener(new PhotoImageLoadListener<>(holder.binding, holder.listener))
            .into(holder.binding.icon);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same view type, and onCreateViewHolder ignores the viewType it
        // receives.
        return R.layout.item_view_photo;
    }

    /**
     * Generic in T so it matches whatever resource type the Glide request loads.
     */
    public static class PhotoImageLoadListener<T> implements RequestListener<T> {
        public final ItemViewPhotoBinding binding;
        public final ZoomGestureHandler.ZoomCallbacks listener;

        PhotoImageLoadListener(final ItemViewPhotoBinding binding, final ZoomGestureHandler.ZoomCallbacks listener) {
            this.binding = binding;
            this.listener = listener;
            // show progress icon and hide the warning icon by default
            this.binding.progressCircular.setVisibility(View.VISIBLE);
            this.binding.textLoadFailed.setVisibility(View.GONE);
        }

        @Override
        public boolean onResourceReady(final T resource, final Object model, final Target<T> target, final DataSource dataSource, final boolean isFirstResource) {
            // A new handler is made on each successful load. Dismiss and vertical drag are turned
            // off, and its callbacks are set to the holder's listener, which is the adapter's
            // forwarder.
            ZoomGestureHandler zoomHandler = new ZoomGestureHandler(binding.icon, binding.root);
            zoomHandler.dismissEnabled = false;
            zoomHandler.canDragVertically = false;
            zoomHandler.callbacks = listener;
            // after the image was loaded, hide the progress icon.
            this.binding.progressCircular.setVisibility(View.GONE);
            this.binding.textLoadFailed.setVisibility(View.GONE);
            // Returning false lets Glide go on and set the loaded image on the target.
            return false;
        }

        @Override
        public boolean onLoadFailed(final GlideException error, final Object model, final Target<T> target, final boolean isFirstResource) {
            this.binding.progressCircular.setVisibility(View.GONE);
            this.binding.textLoadFailed.setVisibility(View.VISIBLE);
            // Returning false lets Glide also pass the failure on to the target.
            return false;
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ItemViewPhotoBinding binding;
        public final ZoomGestureHandler.ZoomCallbacks listener;

        public PhotoViewHolder(final ItemViewPhotoBinding binding, final ZoomGestureHandler.ZoomCallbacks listener) {
            super(binding.root);
            this.binding = binding;
            this.listener = listener;
        }
    }

    /**
     * The URI is both identity and content, so an equal URI is never rebound and a changed URI
     * counts as a different item.
     */
    public static class PhotoDiffCallback extends DiffUtil.ItemCallback<Uri> {
        @Override
        public boolean areItemsTheSame(Uri uri, Uri t1) {
            return Objects.equals(uri, t1);
        }

        @Override
        public boolean areContentsTheSame(Uri uri, Uri t1) {
            // Because this repeats the identity check, two items judged the same never count as
            // changed content.
            return Objects.equals(uri, t1);
        }
    }
}
