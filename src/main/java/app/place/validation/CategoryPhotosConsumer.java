/*
 * Success callback paired with CategoryLoadMapper: puts the mapped option list into
 * store.groupedEntries, keyed by the kind of the category captured when the load was set up, so
 * results land under their own category.
 */
package app.place.validation;

import app.radar.comment.Category;
import app.radar.comment.OptionModel;

import java.util.List;

public final class CategoryPhotosConsumer implements io.reactivex.functions.Consumer {
    public final RadarFormModel store;
    public final Category category;

    public CategoryPhotosConsumer(RadarFormModel store, Category category) {
        this.store = store;
        this.category = category;
    }

    @Override
    public final void accept(Object obj) {
        RadarFormModel store = this.store;
        Category category = this.category;
        List<OptionModel> options = (List) obj;
        store.groupedEntries.put(category.kind, options);
    }
}
