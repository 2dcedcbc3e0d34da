/*
 * For one category, loads its options from the photo repository and maps them through
 * store.mapOptions.
 */
package app.place.validation;

import app.radar.comment.Category;

public final class CategoryLoadMapper implements io.reactivex.functions.Function {
    public final RadarFormModel store;

    public CategoryLoadMapper(RadarFormModel store) {
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        RadarFormModel store = this.store;
        Category category = (Category) obj;
        // On success, CategoryPhotosConsumer records the mapped list for this category;
        // PhotoListFlatMapper merges one such Single per category.
        return store.photoRepository.loadOptions(category.kind)
                .map(item -> store.mapOptions(item))
                .doOnSuccess(new CategoryPhotosConsumer(store, category));
    }
}
