/*
 * Click handler for a list header that hands its header holder to the given consumer on each
 * click.
 */
package app.discovery.events;

import android.view.View;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.discovery.DevicesAdapter;

import java.util.Objects;

public final class HeaderClickListener implements View.OnClickListener {
    public final DevicesAdapter.HeaderViewHolder holder;
    public final Consumer onSelected;

    @Override
    public final void onClick(View view) {
        DevicesAdapter.HeaderViewHolder headerViewHolder = this.holder;
        Consumer onSelected = this.onSelected;
        // A null holder fails here with NullPointerException before the consumer runs; the
        // consumer itself is not checked.
        Objects.requireNonNull(headerViewHolder);
        onSelected.accept(headerViewHolder);
    }

    public HeaderClickListener(DevicesAdapter.HeaderViewHolder holder, Consumer onSelected) {
        this.holder = holder;
        this.onSelected = onSelected;
    }
}
