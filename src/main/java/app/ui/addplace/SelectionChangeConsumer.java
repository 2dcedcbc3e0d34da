/*
 * Applies a checkbox change to the adapter's selectedIds, then reports the whole selection. The
 * item at the holder's adapter position supplies the id (its second element), which is added when
 * checked and removed when unchecked; adding an id already present or removing one that is absent
 * leaves the set unchanged.
 */
package app.ui.addplace;

import androidx.recyclerview.widget.RecyclerView;

import app.radar.comment.OptionModel;

import java.util.function.BiConsumer;

import java.util.Set;

public final class SelectionChangeConsumer implements BiConsumer<RecyclerView.ViewHolder, Boolean> {
    public final CategoryCheckboxAdapter owner;

    public SelectionChangeConsumer(CategoryCheckboxAdapter categoryCheckboxAdapter) {
        this.owner = categoryCheckboxAdapter;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(RecyclerView.ViewHolder b0Var, Boolean bool) {
        CategoryCheckboxAdapter adapter = this.owner;
        // The position must be valid; CheckedChangeListener drops changes at -1 before they reach
        // here.
        OptionModel.OptionPair item = (OptionModel.OptionPair) adapter.getCurrentList().get(b0Var.getAdapterPosition());
        if (bool) {
            adapter.selectedIds.add(item.second);
        } else {
            adapter.selectedIds.remove(item.second);
        }
        CategoryCheckboxAdapter.CategorySelectionListener listener = adapter.listener;
        if (listener != null) {
            Set<String> selectedIds = adapter.selectedIds;
            ListenerPair pair = (ListenerPair) listener;
            OptionsAdapter.CategoryOptionViewHolder optionHolder = pair.dropdown;
            OptionsAdapter.OnOptionValueChangedListener callback = pair.callback;
            if (optionHolder.getAdapterPosition() != -1) {
                OptionModel optionModel = optionHolder.currentOption;
                if (optionModel != null) {
                    // ImmutableSet.copyOf passes a snapshot, so later edits to selectedIds do not
                    // alter a value that was already delivered.
                    callback.onValueChanged(optionModel, com.google.common.collect.ImmutableSet.copyOf(selectedIds), true);
                }
            }
        }
    }
}
