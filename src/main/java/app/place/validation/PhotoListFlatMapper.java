/*
 * Fans a category list out into one option load per category through CategoryLoadMapper and merges
 * the resulting Singles into one Observable of mapped option lists.
 */
package app.place.validation;

import app.radar.comment.Category;

import java.util.List;
import java.util.Objects;

public final class PhotoListFlatMapper implements io.reactivex.functions.Function {
    public final RadarFormModel store;

    public PhotoListFlatMapper(RadarFormModel store) {
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        RadarFormModel store = this.store;
        List<Category> iCategories = (List) obj;
        Objects.requireNonNull(store);
        Objects.requireNonNull(iCategories, "source is null");
        // flatMapSingle does not keep source order, so results may arrive out of category order;
        // an empty list completes without emitting anything.
        return io.reactivex.Observable.fromIterable(iCategories).flatMapSingle(new CategoryLoadMapper(store));
    }
}
