/*
 * Pairs an option view holder with the value callback to notify; SelectionChangeConsumer reads
 * both fields when the checkbox selection changes.
 */
package app.ui.addplace;

public final class ListenerPair implements CategoryCheckboxAdapter.CategorySelectionListener {
    public final OptionsAdapter.CategoryOptionViewHolder dropdown;
    public final OptionsAdapter.OnOptionValueChangedListener callback;

    public ListenerPair(OptionsAdapter.CategoryOptionViewHolder categoryOptionViewHolder, OptionsAdapter.OnOptionValueChangedListener onOptionValueChangedListener) {
        this.dropdown = categoryOptionViewHolder;
        this.callback = onOptionValueChangedListener;
    }
}
