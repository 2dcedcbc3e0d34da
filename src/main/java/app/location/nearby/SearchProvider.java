package app.location.nearby;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Supplier;

import java.util.List;

import app.account.data.PlaceDataSource;
import app.model.CategoryId;
import app.model.OptionId;
import app.model.PlaceId;
import app.presenter.rx.Mapper;
import app.radar.comment.OptionModel;

public class SearchProvider implements Mapper {

    public final PlaceDataSource repository;
    public final Supplier<io.reactivex.Single<List<OptionModel>>> fallbackSupplier;
    public final Mapper<CategoryId, List<OptionModel>> idLookup;
    /** The same supplier as fallbackSupplier, under the name NearbyPlacesLoader uses. */
    public final Supplier<io.reactivex.Single<List<OptionModel>>> itemsSupplier;
    /** The same mapper as idLookup, under the name NearbyPlacesLoader uses. */
    public final Mapper<CategoryId, List<OptionModel>> categoryMapper;

    /**
     * Map the source to an output object or resource.
     *
     * @param input the source to map
     * @return the output object or resource
     */
    @Override
    public io.reactivex.Single map(Object input) {
        PlaceId query = (PlaceId) input;
        // The place is expanded through AreaFlatMapper, which reads repository from this provider.
        return this.repository.getPlace(query)
                .flatMap(new AreaFlatMapper(this, query), false, Integer.MAX_VALUE).toList();
    }

    /**
     * Finds an option with the given id in the list.
     */
    public final Optional<OptionModel> findMatch(List<OptionModel> optionList, OptionId providerId) {
        // An empty list gives an empty Optional. With duplicate ids, any one of the matches may be
        // returned.
        return optionList.stream()
                .filter(new ProviderMatchPredicate(providerId))
                .findAny();
    }

    public SearchProvider(PlaceDataSource repository, Supplier<io.reactivex.Single<List<OptionModel>>> fallbackSupplier, Mapper<CategoryId, List<OptionModel>> idLookup) {

        this.repository = repository;
        this.fallbackSupplier = fallbackSupplier;
        this.idLookup = idLookup;
        this.itemsSupplier = this.fallbackSupplier;
        this.categoryMapper = this.idLookup;
    }
}
