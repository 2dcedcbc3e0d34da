/*
 * Binds one tank-group page holder. Its RecyclerView is looked up in the item view, and six layout
 * settings (two booleans, two spacings and two grid counts) are read from resources into the
 * holder. The holder's constructor builds its grid from these values right after binding, so they
 * must already be set.
 */
package de.galtario.supersense.util.adapter;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class TankGroupsAdapter$TankGroupViewHolder_ViewBinding implements Unbinder {
    public TankGroupsAdapter.TankGroupViewHolder target;

    public TankGroupsAdapter$TankGroupViewHolder_ViewBinding(TankGroupsAdapter.TankGroupViewHolder target, View source) {
        this.target = target;

        target.iListView = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'iListView'"),
                android.R.id.list, "field 'iListView'", RecyclerView.class);

        // Resources come from the item view's context, so the values follow that context's
        // configuration.
        Resources res = source.getContext().getResources();

        target.iCanAdaptFirstPage = res.getBoolean(R.bool.large_tanks_grid_can_adapt_first_page);
        target.iCanAdaptLastPage = res.getBoolean(R.bool.large_tanks_grid_can_adapt_last_page);
        // getDimensionPixelSize turns the dimension into whole pixels for the spacing decoration.
        target.iTanksGridHorizontalSpacing = res.getDimensionPixelSize(R.dimen.tank_grid_spacing_horizontal);
        target.iTanksGridVerticalSpacing = res.getDimensionPixelSize(R.dimen.tank_grid_spacing_vertical);
        target.iTanksColumnsCount = res.getInteger(R.integer.large_tanks_grid_columns_count);
        target.iTanksRowsCount = res.getInteger(R.integer.large_tanks_grid_rows_count);
    }

    /**
     * Only iListView is cleared; the resource values are plain primitives and stay on the holder.
     */
    @Override
    public void unbind() {
        TankGroupsAdapter.TankGroupViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iListView = null;
    }
}
