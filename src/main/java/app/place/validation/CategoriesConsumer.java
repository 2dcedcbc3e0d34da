/*
 * Stores an emitted category list on the shared RadarState, replacing the previous list rather
 * than merging into it.
 */
package app.place.validation;

import app.radar.comment.Category;

import java.util.List;
import java.util.Objects;

public final class CategoriesConsumer implements io.reactivex.functions.Consumer {
    public final RadarState state;

    public CategoriesConsumer(RadarState state) {
        this.state = state;
    }

    @Override
    public final void accept(Object obj) {
        RadarState state = this.state;
        List<Category> iCategories = (List) obj;
        Objects.requireNonNull(state);

        // A null list throws NullPointerException before the assignment, so state.categories keeps
        // a non-null value.
        Objects.requireNonNull(iCategories, "iCategories is marked non-null but is null");
        state.categories = iCategories;
    }
}
