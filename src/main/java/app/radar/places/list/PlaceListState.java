/*
 * Holds the ordered located places that the list screen shows, and the list may not be null.
 */
package app.radar.places.list;

import app.radar.comment.PlaceLocation;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.NonNull;

@AllArgsConstructor
public class PlaceListState {

  @NonNull
  public List<PlaceLocation> places;
}
