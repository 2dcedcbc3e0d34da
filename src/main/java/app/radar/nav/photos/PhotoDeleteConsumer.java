/*
 * Handles an action button click from a photo view holder. When the adapter has a delete callback,
 * it looks up the photo at the holder's current position. It passes that photo to the presenter of
 * the fragment held by the callback, which must be a FragmentBridge. With no callback set, the
 * click does nothing.
 */
package app.radar.nav.photos;

import android.widget.ImageView;

import androidx.core.util.Consumer;

import app.radar.comment.PhotoModel;
import app.ui.addplace.FragmentBridge;

public final class PhotoDeleteConsumer implements Consumer {
    public final PhotoAdapter adapter;

    public PhotoDeleteConsumer(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object obj) {
        PhotoAdapter adapter = this.adapter;
        PhotoAdapter.PhotoViewHolder holder = (PhotoAdapter.PhotoViewHolder) obj;
        PhotoAdapter.DeleteCallback delete = adapter.deleteCallback;
        if (delete != null) {
            // The position is read at click time; the click listener has already dropped clicks at
            // position -1.
            PhotoModel photo = (PhotoModel) adapter.getItem(holder.getAdapterPosition());
            int position = holder.getAdapterPosition();
            ImageView view = holder.binding.photoWidgetImage;
            ((FragmentBridge) delete).fragment.presenter.addPhoto(photo);
        }
    }
}
