/*
 * Click listener bound to one photo view holder that hands the holder to its consumer. It skips
 * clicks when getAdapterPosition() is -1, which means the holder is not at a list position.
 * PhotoViewHolder installs it on the card, wrapped in a debounce.
 */
package app.radar.nav.photos;

import android.view.View;

import androidx.core.util.Consumer;

public final class PhotoActionClickListener implements View.OnClickListener {
    public final Consumer callback;
    public final PhotoAdapter.PhotoViewHolder viewHolder;

    public PhotoActionClickListener(PhotoAdapter.PhotoViewHolder viewHolder, Consumer callback) {
        this.viewHolder = viewHolder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        PhotoAdapter.PhotoViewHolder holder = viewHolder;
        Consumer cb = callback;
        if (holder.getAdapterPosition() != -1) {
            cb.accept(holder);
        }
    }
}
