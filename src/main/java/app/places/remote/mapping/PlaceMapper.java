/*
 * Maps a PlaceResponse into the Place model. It wraps the ids, builds coordinates from the
 * latitude and longitude, reads the creation time as epoch seconds, and packs the like count and
 * own-like flag into Likes. An author id that is null becomes UserId.UNKNOWN. The HTML of the
 * additional info is taken only when both it and its container exist.
 */
package app.places.remote.mapping;

import app.model.CategoryId;
import app.model.Likes;
import app.model.LocationCoordinates;
import app.model.Place;
import app.model.PlaceId;
import app.model.UserId;
import app.places.PlaceAdditionalInfo;
import app.places.PlaceResponse;

import java.time.Instant;
import java.util.Optional;
import java.util.function.Function;

import java.util.Objects;

public final class PlaceMapper implements Function<PlaceResponse, Place> {

    @Override
    public Place apply(final PlaceResponse place) {
        // The fifth constructor argument is always passed as null by this mapper.
        return new Place(
                new PlaceId(place.getId()),
                place.getTitle(),
                place.getDescription(),
                new CategoryId(place.getCategory()),
                null,
                new LocationCoordinates(
                        place.getLatitude(),
                        place.getLongitude()
                ),
                Objects.requireNonNull(
                        Instant.ofEpochSecond(place.getCreatedAt()),
                        "createdAt is marked non-null but is null"
                ),
                place.getAuthorId() != null
                        ? new UserId(place.getAuthorId())
                        : UserId.UNKNOWN,
                new Likes(
                        place.getLikesCount(),
                        place.getLikesHasOwn()
                ),
                place.getApproved(),
                Optional.of(place).map(PlaceResponse::getAdditionalInfo)
                        .map(PlaceAdditionalInfo::getHtml).orElse(null)
        );
    }
}
