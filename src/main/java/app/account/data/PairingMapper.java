/*
 * Converts a remote app.places.Category into a pair of the model Category and its options. The
 * category goes through the repository's placeMapper, and its getOptions list goes through
 * toPlaces.
 */
package app.account.data;

import android.util.Pair;
import app.model.Category;
import app.model.Option;
import app.places.PlaceCategory;
import java.util.function.Function;
import java.util.List;

public final class PairingMapper implements Function<app.places.Category, Pair<Category, List<Option>>> {

    public final PlaceRepository repository;

    @Override
    public final Pair<Category, List<Option>> apply(app.places.Category placeCategory) {
        Category category = repository.placeMapper.apply(placeCategory);
        List<Option> mapped = repository.toPlaces(placeCategory.getOptions());
        return Pair.create(category, mapped);
    }

    public PairingMapper(PlaceRepository repository) {
        this.repository = repository;
    }
}
