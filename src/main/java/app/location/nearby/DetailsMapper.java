package app.location.nearby;

import app.account.data.PlaceDataSource;
import app.model.Place;
import app.model.PlaceId;
import app.presenter.rx.Mapper;
import app.radar.comment.PlaceModel;

public final class DetailsMapper implements Mapper {

    public final PlaceDataSource repository;
    public final Mapper<Place, PlaceModel> detailsMapper;

    /**
     * Map the source to an output object or resource.
     *
     * @param input the source to map
     * @return the output object or resource
     */
    @Override
    public io.reactivex.Single map(Object input) {

        // Input must be a PlaceId, or the cast throws ClassCastException.
        PlaceId placeId = (PlaceId) input;
        io.reactivex.Observable places = this.repository.getPlace(placeId);
        // Each place from the repository is mapped through detailsMapper into its model.
        return places.firstOrError()
                .flatMap(place -> this.detailsMapper.map((Place) place));
    }

    public DetailsMapper(PlaceDataSource repository, Mapper<Place, PlaceModel> detailsMapper) {
        this.repository = repository;
        this.detailsMapper = detailsMapper;
    }

}
