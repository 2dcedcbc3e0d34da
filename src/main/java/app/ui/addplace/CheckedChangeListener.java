/*
 * Forwards a checkbox's checked state, together with the view holder it belongs to, to a consumer
 * such as SelectionChangeConsumer, which turns it into a change of the selection.
 */
package app.ui.addplace;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BiConsumer;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The holder is passed on rather than the button, so the consumer can look up the bound item
     * by the holder's adapter position.
     */
    public final CategoryCheckboxAdapter.CategoryCheckboxViewHolder holder;
    public final BiConsumer<? super RecyclerView.ViewHolder, Boolean> consumer;

    public CheckedChangeListener(CategoryCheckboxAdapter.CategoryCheckboxViewHolder holder, BiConsumer<? super RecyclerView.ViewHolder, Boolean> consumer) {
        this.holder = holder;
        this.consumer = consumer;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CategoryCheckboxAdapter.CategoryCheckboxViewHolder b0Var = this.holder;
        // ignore changes on a holder that is not bound to a position
        if (b0Var.getAdapterPosition() != -1) {
            this.consumer.accept(b0Var, z);
        }
    }
}
