package app.location.nearby;

import app.account.data.PlaceDataSource;
import app.model.PlaceId;
import app.presenter.rx.Mapper;

public final class ItemsMapper implements Mapper {

    public final PlaceDataSource repository;

    /**
     * Map the source to an output object or resource.
     *
     * @param input the source to map
     * @return the output object or resource
     */
    @Override
    public io.reactivex.Single map(Object input) {
        // Input must be a PlaceId, or the cast throws ClassCastException.
        PlaceId query = (PlaceId) input;
        // Same call shape as SearchProvider.map, with OptionListMapper.INSTANCE as the mapper.
        return this.repository.getPhotos(query)
                .flatMap(OptionListMapper.INSTANCE, false, Integer.MAX_VALUE)
                .toList();
    }

    public ItemsMapper(PlaceDataSource repository) {
        this.repository = repository;
    }
}
