/*
 * Sends a click on a wheel row to a consumer together with the row's view holder.
 */
package wheels.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.wheels.WheelsAdapter;

public final class WheelViewClickListener implements View.OnClickListener {
    public final WheelsAdapter.WheelViewHolder holder;
    public final Consumer consumer2;

    public WheelViewClickListener(WheelsAdapter.WheelViewHolder holder, Consumer consumer2) {
        this.holder = holder;
        this.consumer2 = consumer2;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        Consumer consumer2 = this.consumer2;
        // A holder with no adapter position (-1, for example while it is being removed) is
        // skipped, so the consumer never reads item -1.
        if (holder.getAdapterPosition() != -1) {
            consumer2.accept(holder);
        }
    }
}
