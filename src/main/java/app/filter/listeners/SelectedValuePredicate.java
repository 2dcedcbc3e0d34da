/*
 * Accepts a Category when its kind ID is in the state's selected categories. The set is read on
 * each test, so later changes to the state are seen.
 */
package app.filter.listeners;

import app.options.state.OptionsState;
import app.radar.comment.Category;

import java.util.function.Predicate;

public final class SelectedValuePredicate implements Predicate {
    public final OptionsState optionsState;

    public SelectedValuePredicate(OptionsState optionsState) {
        this.optionsState = optionsState;
    }

    @Override
    public final boolean test(Object obj) {
        Category category = (Category) obj;
        return this.optionsState.selectedCategories.contains(category.kind.id);
    }
}
