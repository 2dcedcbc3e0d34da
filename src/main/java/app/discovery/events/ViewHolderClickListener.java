package app.discovery.events;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.i.j.a_2;

import de.galtario.supersense.ng.ui.discovery.DevicesAdapter;

/**
 * Forwards clicks on a discovered-device row to onSelected, passing the holder itself.
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    public final DevicesAdapter.DiscoveredDeviceViewHolder holder;
    public final a_2 onSelected;

    @Override
    public final void onClick(View view) {
        RecyclerView.b0 viewHolder = this.holder;
        a_2 onSelected = this.onSelected;
        // -1 means the holder is no longer bound to an adapter position
        if (viewHolder.f() != -1) {
            onSelected.accept(viewHolder);
        }
    }

    public ViewHolderClickListener(DevicesAdapter.DiscoveredDeviceViewHolder holder, a_2 onSelected) {
        this.holder = holder;
        this.onSelected = onSelected;
    }
}
