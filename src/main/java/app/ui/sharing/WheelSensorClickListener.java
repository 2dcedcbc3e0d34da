/*
 * Passes a click on a wheel sensor row to a consumer, along with the row's view holder.
 */
package app.ui.sharing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.sharing.SensorsAdapter;

public final class WheelSensorClickListener implements View.OnClickListener {
    public final SensorsAdapter.WheelSensorViewHolder holder;
    public final Consumer consumer2;

    public WheelSensorClickListener(SensorsAdapter.WheelSensorViewHolder holder, Consumer consumer2) {
        this.holder = holder;
        this.consumer2 = consumer2;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        Consumer consumer2 = this.consumer2;
        // A holder that has no adapter position reports -1, for example during removal. Those
        // clicks are ignored, so the consumer only ever receives a holder that points at a real
        // row.
        if (holder.getAdapterPosition() != -1) {
            consumer2.accept(holder);
        }
    }
}
