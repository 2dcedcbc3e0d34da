/*
 * Consumer run with a suggested-place view holder that tells the found places presenter to select
 * the place at that holder's position.
 */
package app.map.ui;

import app.ui.foundplaces.FoundPlacesFragmentProvider;
import app.radar.comment.PlaceLocation;
import app.radar.comment.PlaceModel;

public final class SuggestedPlaceConsumer implements androidx.core.util.Consumer {
  public final SuggestedPlaceAdapter adapter;
  @Override
  public final void accept(Object viewHolderObj){
    SuggestedPlaceAdapter.SuggestedPlaceViewHolder typedViewHolder = (SuggestedPlaceAdapter.SuggestedPlaceViewHolder) viewHolderObj;
    // Without a listener nothing happens.
    if (this.adapter.listener != null) {
      // The holder's adapter position is read at the time of the call and indexes the adapter's
      // current list.
      PlaceLocation placeLocation = (PlaceLocation) adapter.getCurrentList().get(typedViewHolder.getAdapterPosition());
      // The listener is cast to FoundPlacesFragmentProvider below; any other listener type throws
      // ClassCastException.
      SuggestedPlaceAdapter.SuggestedPlaceListener listener = adapter.listener;
      PlaceModel place = placeLocation.place;
      ((FoundPlacesFragmentProvider) listener).fragment.presenter.selectPlace(place.id);
    }
  }

  public SuggestedPlaceConsumer(SuggestedPlaceAdapter adapter) {
    this.adapter = adapter;
  }
}
