package app.core.main.radar.place.data.repository;

import app.model.PlaceId;
import app.presenter.rx.Mapper;
import app.radar.comment.PlaceModel;

/**
 * One place as shown, by id: the place details screen's name for the component's
 * {@link app.location.nearby.DetailsMapper}.
 */
public interface PlaceRepository extends Mapper<PlaceId, PlaceModel> {
}
