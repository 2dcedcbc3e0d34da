/*
 * Runnable that shrinks a tank group's grid to its item count on an adaptable page: the first page
 * when iCanAdaptFirstPage is set, or the last page when iCanAdaptLastPage is set. A page of at
 * most one row holding fewer items than rows times columns gets a column count of 0. A multi-row
 * page holding no more items than one row's columns gets one row per item and one column, so 3
 * items with 2 rows and 4 columns become 3 rows by 1 column.
 */
package app.tank.listeners;

import de.galtario.supersense.util.SimpleFixedGridLayoutManager;
import de.galtario.supersense.util.adapter.TankGroupsAdapter;

public final class GridLayoutUpdater implements Runnable
{
    public final TankGroupsAdapter.TankGroupViewHolder holder;
    public final boolean isFirstPage;
    public final boolean isLastPage;
    
    public GridLayoutUpdater(final TankGroupsAdapter.TankGroupViewHolder holder, final boolean isFirstPage, final boolean isLastPage) {
        this.holder = holder;
        this.isFirstPage = isFirstPage;
        this.isLastPage = isLastPage;
    }
    
    @Override
    public final void run() {
        final TankGroupsAdapter.TankGroupViewHolder holder = this.holder;
        int columnsCount = holder.iTanksColumnsCount;
        int rowsCount = holder.iTanksRowsCount;
        if (rowsCount <= 1 && holder.tanksAdapter.getItemCount() < holder.iTanksRowsCount * holder.iTanksColumnsCount) {
            if (holder.iCanAdaptFirstPage && this.isFirstPage || holder.iCanAdaptLastPage && this.isLastPage) {
                columnsCount = 0;
            }
        }
        else if (holder.iTanksRowsCount > 1 && holder.tanksAdapter.getItemCount() <= holder.iTanksColumnsCount
                && (holder.iCanAdaptFirstPage && this.isFirstPage || holder.iCanAdaptLastPage && this.isLastPage)) {
            // Few tanks on a multi-row page: lay them out in a single column
            rowsCount = holder.tanksAdapter.getItemCount();
            columnsCount = 1;
        }
        final SimpleFixedGridLayoutManager manager = app.utils.AppUtils.castOrNull(holder.iListView.getLayoutManager(),
                SimpleFixedGridLayoutManager.class);
        // Setters run only for a count that differs from the manager's current one, so an
        // unchanged layout is left alone.
        if (manager != null) {
            if (manager.columns != columnsCount) {
                manager.setColumnCount(columnsCount);
            }
            if (manager.rows != rowsCount) {
                manager.setRowCount(rowsCount);
            }
        }
    }
}
