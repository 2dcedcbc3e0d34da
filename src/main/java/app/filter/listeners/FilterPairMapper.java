/*
 * Maps a Category to a Pair of the category and the predicate's result for it, the shape
 * FilterCategoryAdapter's items use for a chip and its checked state. The predicate is evaluated
 * on each apply.
 */
package app.filter.listeners;

import android.util.Pair;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

import app.radar.comment.Category;

import java.util.function.Function;
import java.util.function.Predicate;

public final class FilterPairMapper implements Function {
    public final Predicate predicate;

    public FilterPairMapper(Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final Object apply(Object obj) {
        Predicate predicate = this.predicate;
        Category category = (Category) obj;
        int i = FilterFragment.DEFAULT_SORT_ORDER;
        return Pair.create(category, Boolean.valueOf(predicate.test(category)));
    }
}
