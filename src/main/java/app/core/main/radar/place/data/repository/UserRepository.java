package app.core.main.radar.place.data.repository;

import app.model.UserId;
import app.presenter.rx.Mapper;
import app.radar.comment.RadarMarker;

/**
 * A user as a marker, by id: the place details screen's name for the component's
 * {@link app.location.nearby.AuthorMapper}.
 */
public interface UserRepository extends Mapper<UserId, RadarMarker> {
}
