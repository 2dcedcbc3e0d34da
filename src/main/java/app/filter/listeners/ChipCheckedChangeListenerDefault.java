/*
 * Forwards a chip's checked change to the view holder's onChipChecked with the item's option type
 * and the chip. Unlike the listener that takes a list, it reads the holder's option.choices when
 * the event fires, so it uses whatever option the holder is bound to at that moment.
 */
package app.filter.listeners;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.options.state.OptionItem;

import java.util.Objects;

public final class ChipCheckedChangeListenerDefault implements CompoundButton.OnCheckedChangeListener {
    public final FilterOptionsAdapter.ChipOptionViewHolder holder;
    public final OptionItem optionItem;
    public final Chip chip;

    public ChipCheckedChangeListenerDefault(FilterOptionsAdapter.ChipOptionViewHolder chipOptionViewHolder, OptionItem optionItem, Chip chip) {
        this.holder = chipOptionViewHolder;
        this.optionItem = optionItem;
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        FilterOptionsAdapter.ChipOptionViewHolder chipOptionViewHolder = this.holder;
        OptionItem optionItem = this.optionItem;
        Objects.requireNonNull(chipOptionViewHolder);
        chipOptionViewHolder.onChipChecked(z, optionItem.option.type, this.chip, chipOptionViewHolder.option.choices);
    }
}
