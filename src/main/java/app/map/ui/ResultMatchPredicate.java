/*
 * Predicate over map markers that is true when a marker's tag is a PlaceModel with the same id as
 * the target place.
 */
package app.map.ui;

import app.radar.comment.PlaceModel;
import app.utils.AppUtils;

import java.util.function.Predicate;

import java.util.Objects;

public final class ResultMatchPredicate implements Predicate<Object> {
  public final PlaceModel target;
  @Override
  public final boolean test(Object markerObj){
    // A tag that is not a PlaceModel becomes null and yields false; Objects.equals makes two null
    // ids count as a match.
    PlaceModel markerModel = AppUtils.castOrNull(((com.google.android.gms.maps.model.Marker) markerObj)
        .getTag(), PlaceModel.class);
    return markerModel != null && Objects.equals(markerModel.id, target.id);
  }

  public ResultMatchPredicate(PlaceModel target) {
    this.target = target;
  }
}
