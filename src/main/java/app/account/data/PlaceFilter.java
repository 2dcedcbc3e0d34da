/*
 * Keeps an option only if placeLookup maps its type string to a present OptionType, so entryMapper
 * in toPlaces never sees an unrecognised type.
 */
package app.account.data;

import app.places.CategoryOption;

public final class PlaceFilter implements java.util.function.Predicate<CategoryOption> {

    public final PlaceRepository repository;

    public PlaceFilter(PlaceRepository repository) {
        this.repository = repository;
    }

    @Override
    public boolean test(CategoryOption input) {
        return this.repository.placeLookup.apply(input.getType()).isPresent();
    }
}
