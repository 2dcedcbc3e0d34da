/*
 * Click handler for a discovered-device row that passes its holder to the given consumer, skipping
 * clicks on holders no longer bound to a position.
 */
package app.discovery.events;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.discovery.DevicesAdapter;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final DevicesAdapter.DiscoveredDeviceViewHolder holder;
    public final Consumer onSelected;

    @Override
    public final void onClick(View view) {
        // The check shields consumers that index the adapter's current list by adapter position
        // from receiving an unbound holder.
        RecyclerView.ViewHolder viewHolder = this.holder;
        Consumer onSelected = this.onSelected;
        // -1 means the holder is no longer bound to an adapter position
        if (viewHolder.getAdapterPosition() != -1) {
            onSelected.accept(viewHolder);
        }
    }

    public ViewHolderClickListener(DevicesAdapter.DiscoveredDeviceViewHolder holder, Consumer onSelected) {
        this.holder = holder;
        this.onSelected = onSelected;
    }
}
