/*
 * Consumer on the remote option stream in CompositeCategoryRepository.fetchPlaces. It writes each
 * received list into the local repository under the category id captured at construction, so one
 * instance serves one category.
 */
package app.account.data;

import app.model.CategoryId;
import app.model.Option;

import java.util.List;

public final class PlaceListSaver implements io.reactivex.functions.Consumer<List<Option>> {
    public final CompositeCategoryRepository repository;
    public final CategoryId query;

    public PlaceListSaver(CompositeCategoryRepository repository, CategoryId query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public void accept(List<Option> value) {
        this.repository.localRepository.cacheItems(this.query, value);
    }
}
