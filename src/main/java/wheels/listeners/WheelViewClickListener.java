package wheels.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.i.j.a_2;

import de.galtario.supersense.ng.ui.wheels.WheelsAdapter;

/**
 * Forwards a wheel click to the consumer, skipping holders whose f() is -1.
 */
public final class WheelViewClickListener implements View.OnClickListener {
    public final WheelsAdapter.WheelViewHolder holder;
    public final a_2 consumer2;

    public WheelViewClickListener(WheelsAdapter.WheelViewHolder holder, a_2 consumer2) {
        this.holder = holder;
        this.consumer2 = consumer2;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        a_2 consumer2 = this.consumer2;
        // This guard keeps -1 away from WheelSelectionConsumer, which passes f() to getItem.
        if (holder.f() != -1) {
            consumer2.accept(holder);
        }
    }
}
