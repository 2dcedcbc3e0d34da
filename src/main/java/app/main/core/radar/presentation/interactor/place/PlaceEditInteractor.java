/*
 * Adds no fields or methods, so every behaviour of an instance is SearchProvider's, and changes to
 * search or fallback logic belong there.
 */
package app.main.core.radar.presentation.interactor.place;

import java.util.List;
import java.util.function.Supplier;

import app.account.data.PlaceDataSource;
import app.location.nearby.SearchProvider;
import app.model.CategoryId;
import app.presenter.rx.Mapper;
import app.radar.comment.OptionModel;

import io.reactivex.Single;

/**
 * SearchProvider under the name the edit-place flow builds it by.
 */
public class PlaceEditInteractor extends SearchProvider {

    public PlaceEditInteractor(PlaceDataSource repository, Supplier<Single<List<OptionModel>>> fallbackSupplier, Mapper<CategoryId, List<OptionModel>> idLookup) {
        // Arguments pass through unchanged and in the order they were received.
        super(repository, fallbackSupplier, idLookup);
    }
}
