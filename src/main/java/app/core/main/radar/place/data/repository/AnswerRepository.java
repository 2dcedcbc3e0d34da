package app.core.main.radar.place.data.repository;

import java.util.function.Supplier;

import app.radar.comment.RadarMarker;

import io.reactivex.Maybe;

/**
 * The signed-in user as a marker: the place details screen's name for the component's
 * {@link app.location.nearby.OptionsObservableSupplier}.
 */
public interface AnswerRepository extends Supplier<Maybe<RadarMarker>> {
}
