package app.core.main.radar.place.data.repository;

import app.account.data.PlaceDataSource;
import app.location.nearby.SearchProvider;

/**
 * A place's options (its answers), each with the option it answers: {@link SearchProvider} over
 * the options of all categories and of the place's category.
 */
public class PlaceOptionsRepository extends SearchProvider {
    public PlaceOptionsRepository(PlaceDataSource places, OptionCatalog commonOptions, CategoryCatalog categoryOptions) {
        super(places, commonOptions, categoryOptions);
    }
}
