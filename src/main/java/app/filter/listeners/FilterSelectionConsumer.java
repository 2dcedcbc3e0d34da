/*
 * Handles a category chip toggle. It looks up the Pair at the holder's position, takes the
 * Category from its first element, clears focus in the fragment's content and asks the presenter
 * to select an updated set of category IDs. Nothing happens when the adapter has no listener.
 */
package app.filter.listeners;

import android.util.Pair;

import app.options.state.FilterOptionsPresenter;
import app.radar.comment.Category;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

import java.util.function.BiConsumer;

import java.util.HashSet;

public final class FilterSelectionConsumer implements BiConsumer {
    public final FilterCategoryAdapter adapter;

    @Override
    public final void accept(Object obj, Object obj2) {
        FilterCategoryAdapter adapter = this.adapter;
        FilterCategoryAdapter.ChipViewHolder viewHolder = (FilterCategoryAdapter.ChipViewHolder) obj;
        Boolean checked = (Boolean) obj2;
        Pair item = (Pair) adapter.getItem(viewHolder.position);
        FilterCategoryAdapter.ChipListener chipListener = adapter.listener;
        if (chipListener != null) {
            Category category = (Category) item.first;
            boolean selected = checked;
            // The adapter's listener is cast to FilterFragmentHolder to reach the fragment and its
            // filter state.
            FilterFragment fragment = ((FilterFragmentHolder) chipListener).fragment;
            fragment.binding.content.clearFocus();
            // Unchecking while nothing is selected is ignored. Otherwise a copy of the selection
            // gets the category ID added or removed, and selectCategories runs only if the set
            // changed; unchecking an ID that is not in the set, for example, does nothing.
            if (!fragment.filterState.selectedCategories.isEmpty() || selected) {
                HashSet set = new HashSet<>(fragment.filterState.selectedCategories);
                if (selected && set.add(category.data.id) || !selected && set.remove(category.data.id)) {
                    ((FilterOptionsPresenter) fragment.presenter).selectCategories(set);
                }
            }
        }
    }

    public FilterSelectionConsumer(FilterCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
