/*
 * Forwards a chip's checked change to its view holder's onChipChecked, passing the new state, the
 * bound item's option type, the chip and a list of options. The list is the one given at
 * construction, so it stays the same for the listener's whole life, while the option type is read
 * each time the event fires.
 */
package app.filter.listeners;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.options.state.OptionItem;

import java.util.List;
import java.util.Objects;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterOptionsAdapter.ChipOptionViewHolder holder;
    public final OptionItem optionItem;
    public final Chip chip;
    public final List options;

    public ChipCheckedChangeListener(FilterOptionsAdapter.ChipOptionViewHolder chipOptionViewHolder, OptionItem optionItem, Chip chip, List list) {
        this.holder = chipOptionViewHolder;
        this.optionItem = optionItem;
        this.chip = chip;
        this.options = list;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        FilterOptionsAdapter.ChipOptionViewHolder chipOptionViewHolder = this.holder;
        OptionItem optionItem = this.optionItem;
        Objects.requireNonNull(chipOptionViewHolder);
        chipOptionViewHolder.onChipChecked(z, optionItem.option.type, this.chip, this.options);
    }
}
