/*
 * Shows suggested places in a RecyclerView list, each row a PlaceLocation whose place supplies the
 * category icon and name and whose location supplies the address. The DiffUtil callback lets
 * ListAdapter match rows by the place's content key and decide whether to rebind them.
 * onCreateViewHolder builds a TwoTextImageBinding from the inflated layout, and every row's click
 * goes through the adapter's clickListener.
 */
package app.map.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.radar.comment.PlaceLocation;
import app.radar.comment.PlaceModel;
import app.radar.deeplink.RadarUtils;
import app.radar.filter.binding.TwoTextImageBinding;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.presentation.LocationModel;

import java.util.Objects;

public class SuggestedPlaceAdapter extends androidx.recyclerview.widget.ListAdapter {

    public static class SuggestedPlaceDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            PlaceLocation oldPlace = (PlaceLocation) oldItem;
            PlaceLocation newPlace = (PlaceLocation) newItem;
            // Only the place is compared. A change to the location alone does not count as changed
            // content, so such a row is not rebound.
            return Objects.equals(oldPlace.place, newPlace.place);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            PlaceLocation oldPlace = (PlaceLocation) oldItem;
            PlaceLocation newPlace = (PlaceLocation) newItem;
            // Identity holds for the same object or for equal content keys; place must be non-null
            // on both items.
            return oldPlace == newPlace || Objects.equals(oldPlace.place.getContentKey(), newPlace.place.getContentKey());
        }
    }

    public static class SuggestedPlaceViewHolder extends RecyclerView.ViewHolder {
        public final TwoTextImageBinding binding;

        public SuggestedPlaceViewHolder(final TwoTextImageBinding binding, androidx.core.util.Consumer<? super SuggestedPlaceViewHolder> clickListener) {
            super(binding.root);
            this.binding = binding;
            // Clicks anywhere on the row reach clickListener through ItemClickListener, together
            // with this holder.
            binding.root.setOnClickListener(new ItemClickListener(this, clickListener));
        }
    }

    public interface SuggestedPlaceListener {
    }

    public final androidx.core.util.Consumer<SuggestedPlaceViewHolder> clickListener = new SuggestedPlaceConsumer(this);
    public SuggestedPlaceListener listener;

    public SuggestedPlaceAdapter() {
        super(new SuggestedPlaceDiffCallback());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_suggested_place, parent, false);
        // Tracks the view looked up last so a missing one can be reported by name.
        int missingId = R.id.radar_suggested_place_address_text_view;
        TextView addressTextView = (TextView) view.findViewById(R.id.radar_suggested_place_address_text_view);
        if (addressTextView != null) {
            // Worked example: if the address view exists but the image view does not, missingId
            // now holds the image view's id, so the exception names that resource.
            missingId = R.id.radar_suggested_place_image_view;
            ImageView imageView = (ImageView) view.findViewById(R.id.radar_suggested_place_image_view);
            if (imageView != null) {
                missingId = R.id.radar_suggested_place_text_view;
                TextView nameTextView = (TextView) view.findViewById(R.id.radar_suggested_place_text_view);
                if (nameTextView != null) {
                    // The root view must be a ConstraintLayout, or this cast throws.
                    TwoTextImageBinding binding = new TwoTextImageBinding((ConstraintLayout) view, addressTextView, imageView, nameTextView);
                    return new SuggestedPlaceViewHolder(binding, clickListener);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SuggestedPlaceViewHolder holder = (SuggestedPlaceViewHolder) viewHolder;
        PlaceLocation placeLocation = (PlaceLocation) getItem(position);
        PlaceModel place = placeLocation.place;
        LocationModel location = placeLocation.location;
        // Place and location must both be non-null; the category picks the icon through
        // RadarUtils.getCategoryIcon.
        holder.binding.imageView.setImageResource(RadarUtils.getCategoryIcon(place.category));
        holder.binding.nameTextView.setText(place.name);
        holder.binding.addressTextView.setText(location.getAddress());
    }
}
