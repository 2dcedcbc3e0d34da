package app.account.data;

import app.model.PlaceId;
import app.model.PlaceOption;
import app.places.OptionValue;
import java.util.function.Function;

/**
 * Turns a remote OptionValue into a PlaceOption by calling the repository's reviewFactory with the
 * place id fixed at construction and the value. The id is the same for every value mapped by one
 * instance.
 */
public final class PhotoUrlMapper implements Function<OptionValue, PlaceOption> {

    public final RemotePlaceRepository repository;
    public final PlaceId placeId;

    @Override
    public final PlaceOption apply(OptionValue optionValue) {
        return repository.reviewFactory.apply(placeId, optionValue);
    }

    public PhotoUrlMapper(RemotePlaceRepository repository, PlaceId placeId) {
        this.repository = repository;
        this.placeId = placeId;
    }
}
