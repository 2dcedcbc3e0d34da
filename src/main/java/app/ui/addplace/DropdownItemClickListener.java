/*
 * Turns a click in an option's dropdown into a value change: the clicked position indexes the
 * holder's values, and the result goes to the callback with the flag false.
 */
package app.ui.addplace;

import android.view.View;
import android.widget.AdapterView;

import app.model.OptionType;
import app.radar.comment.OptionModel;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final OptionsAdapter.DropdownViewHolder dropdown;
    public final OptionsAdapter.OnOptionValueChangedListener callback;

    public DropdownItemClickListener(OptionsAdapter.DropdownViewHolder dropdownViewHolder, OptionsAdapter.OnOptionValueChangedListener onOptionValueChangedListener) {
        this.dropdown = dropdownViewHolder;
        this.callback = onOptionValueChangedListener;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        OptionsAdapter.DropdownViewHolder dropdownViewHolder = this.dropdown;
        OptionsAdapter.OnOptionValueChangedListener onOptionValueChangedListener = this.callback;
        // Clicks are dropped while the holder is unbound (-1, RecyclerView's NO_POSITION) or has
        // no current option.
        if (dropdownViewHolder.getAdapterPosition() != -1) {
            OptionModel optionModel = dropdownViewHolder.currentOption;
            if (optionModel != null) {
                // position is the clicked row of the dropdown list, not the holder's place in the
                // RecyclerView; for a Boolean option a value of "1" becomes Integer 1, and a
                // non-numeric string throws NumberFormatException.
                Object value = dropdownViewHolder.values.get(position);
                // values of boolean options are passed on as numbers
                onOptionValueChangedListener.onValueChanged(optionModel, optionModel.type == OptionType.Boolean ? Integer.valueOf((String) value) : value, false);
            }
        }
    }
}
