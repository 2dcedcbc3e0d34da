/*
 * Handles a card click from a photo view holder. When the adapter has a details callback, it takes
 * the photo and the holder's current position. It then calls showPhotoGallery on the
 * PlaceDetailsFragment held by that callback, passing the image view as well. The callback must be
 * a PlaceDetailsFragmentRef, and without a callback the click is ignored.
 */
package app.radar.nav.photos;

import android.widget.ImageView;

import androidx.core.util.Consumer;

import app.radar.comment.PhotoModel;
import app.comments.ui.PlaceDetailsFragmentRef;

import de.galtario.supersense.radar.ui.marker_details.PlaceDetailsFragment;

public final class PhotoRefreshConsumer implements Consumer {
    public final PhotoAdapter adapter;

    public PhotoRefreshConsumer(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object obj) {
        PhotoAdapter adapter = this.adapter;
        PhotoAdapter.PhotoViewHolder holder = (PhotoAdapter.PhotoViewHolder) obj;
        PhotoAdapter.DetailsCallback details = adapter.detailsCallback;
        if (details != null) {
            PhotoModel photo = (PhotoModel) adapter.getItem(holder.getAdapterPosition());
            // The item and the position come from the same holder at click time, so the index
            // passed to the gallery matches the photo.
            int position = holder.getAdapterPosition();
            ImageView view = holder.binding.photoWidgetImage;
            PlaceDetailsFragment fragment = ((PlaceDetailsFragmentRef) details).fragment;
            fragment.showPhotoGallery(photo, position, view);
        }
    }
}
