/*
 * Forwards a chip's checked change to a BiConsumer as the view holder plus the new state boxed to
 * Boolean, and drops the event while the holder's position field is -1. FilterSelectionConsumer,
 * one such consumer, reads adapter.getItem(position), so the check keeps -1 out of that lookup.
 */
package app.filter.listeners;

import android.widget.CompoundButton;

import java.util.function.BiConsumer;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final FilterCategoryAdapter.ChipViewHolder viewHolder;
    public final BiConsumer consumer;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FilterCategoryAdapter.ChipViewHolder chipViewHolder = this.viewHolder;
        BiConsumer biConsumer = this.consumer;
        if (chipViewHolder.position != -1) {
            biConsumer.accept(chipViewHolder, Boolean.valueOf(isChecked));
        }
    }

    public CheckedChangeForwarder(FilterCategoryAdapter.ChipViewHolder viewHolder, BiConsumer consumer) {
        this.viewHolder = viewHolder;
        this.consumer = consumer;
    }
}
