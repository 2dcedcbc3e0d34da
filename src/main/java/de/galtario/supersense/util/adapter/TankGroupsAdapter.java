/*
 * Splits tanks into pages. Each item is a list of readings shown as one page, and each page holder
 * holds its own RecyclerView grid with a TankListAdapter of large tank cells.
 * TankGroupsDiffCallback diffs the submitted page lists, and item ids come from the same value set
 * that the diff compares, with stable ids enabled. On bind, a page's readings go to the inner
 * adapter together with a GridLayoutUpdater that is told whether the page is first or last, and
 * the shared showDetails flag is passed down as selection mode.
 */
package de.galtario.supersense.util.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import butterknife.BindBool;
import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.util.SimpleFixedGridLayoutManager;

import com.google.common.base.Objects;
import com.google.common.collect.FluentIterable;
import app.utils.AppUtils;

import app.tanks.model.TankSensorReading;
import app.tank.listeners.GridLayoutUpdater;
import app.tank.listeners.TankClickForwarder;
import app.tank.listeners.TankEntryValueFunction;
import app.tank.listeners.TankListAdapter;
import app.ui.util.SpacingItemDecoration;

import java.util.List;

public final class TankGroupsAdapter extends ListAdapter<List<TankSensorReading>, TankGroupsAdapter.TankGroupViewHolder> {

    /**
     * One listener built from this adapter; it is handed to every page holder at creation and set
     * as that holder's inner adapter click listener.
     */
    public final TankListAdapter.TankClickListener itemListener;
    public TankListAdapter.TankClickListener tankClickListener;
    public boolean showDetails;

    public TankGroupsAdapter() {
        super(new TankGroupsDiffCallback());

        itemListener = new TankClickForwarder(this);
        // Set in the constructor, because RecyclerView refuses the change once an observer is
        // attached; ids from getItemId then let a page keep its id across list updates.
        setHasStableIds(true);
    }

    @Override
    public TankGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tank_layout_group_large_item, parent, false);
        return new TankGroupViewHolder(view, itemListener);
    }

    /**
     * Runs for each page shown. The inner list is replaced each time, and the commit callback
     * fires after the inner adapter has applied the new list.
     */
    @Override
    public void onBindViewHolder(TankGroupViewHolder holder, int position) {
        int pageCount = getItemCount();
        boolean isFirstPage = position == 0;
        // A single page counts as first but not last: with 1 page, position 0 gives first=true and
        // last=false; with 3 pages, position 2 gives first=false and last=true.
        boolean isLastPage = pageCount > 1 && position == (pageCount - 1);
        List<TankSensorReading> tanks = getItem(position);
        boolean showDetails = this.showDetails;
        // submit the page's tanks, the grid is updated once the list is committed
        holder.tankAdapter.submitList(tanks, new GridLayoutUpdater(holder, isFirstPage, isLastPage));
        holder.tankAdapter.setSelectionMode(showDetails);
    }

    /**
     * Does nothing when the value is unchanged. Otherwise it marks every page as changed, so
     * onBindViewHolder reruns and passes the new mode to each inner adapter; with no pages there
     * is nothing to notify.
     */
    public void setShowDetails(boolean show) {
        if (showDetails != show) {
            showDetails = show;
            if (getItemCount() > 0) {
                notifyItemRangeChanged(0, getItemCount());
            }
        }
    }

    public static class TankGroupsDiffCallback extends DiffUtil.ItemCallback<List<TankSensorReading>> {

        /**
         * Pages are the same item only when their lists are equal element by element and in order;
         * Objects.equal also accepts two nulls.
         */
        @Override
        public boolean areItemsTheSame(List<TankSensorReading> oldItem, List<TankSensorReading> newItem) {
            return Objects.equal(oldItem, newItem);
        }

        /**
         * Contents are compared as sets of per-tank values, so order and repeats are ignored: [A,
         * B] and [B, A, A] count as equal contents.
         */
        @Override
        public boolean areContentsTheSame(List<TankSensorReading> oldItem, List<TankSensorReading> newItem) {
            return Objects.equal(
                    FluentIterable.from(oldItem).transform(TankEntryValueFunction.INSTANCE).toSet(),
                    FluentIterable.from(newItem).transform(TankEntryValueFunction.INSTANCE).toSet()
            );
        }
    }

    /**
     * The id is the hash of the same value set used for content comparison, so two pages with
     * equal value sets get equal ids.
     */
    @Override
    public long getItemId(int aPosition) {
        return FluentIterable.from(getItem(aPosition)).transform(TankEntryValueFunction.INSTANCE).toSet().hashCode();
    }

    public static class TankGroupViewHolder extends RecyclerView.ViewHolder {

        public final TankListAdapter tankAdapter;
        /** The same adapter, under the name the page layout updater reads. */
        public final TankListAdapter tanksAdapter;

        @BindView(android.R.id.list)
        public RecyclerView iListView;

        // bindings
        @BindBool(R.bool.large_tanks_grid_can_adapt_first_page)
        public boolean iCanAdaptFirstPage;
        @BindBool(R.bool.large_tanks_grid_can_adapt_last_page)
        public boolean iCanAdaptLastPage;
        @BindDimen(R.dimen.tank_grid_spacing_horizontal)
        public int iTanksGridHorizontalSpacing;
        @BindDimen(R.dimen.tank_grid_spacing_vertical)
        public int iTanksGridVerticalSpacing;
        @BindInt(R.integer.large_tanks_grid_columns_count)
        public int iTanksColumnsCount;
        @BindInt(R.integer.large_tanks_grid_rows_count)
        public int iTanksRowsCount;

        public TankGroupViewHolder(View item, TankListAdapter.TankClickListener listener) {
            super(item);

            // Binding runs first, because everything below reads the list view and the grid
            // settings that ButterKnife fills in.
            ButterKnife.bind(this, item);

            tankAdapter = new TankListAdapter(R.layout.tank_layout_large_item);
            tanksAdapter = tankAdapter;
            tankAdapter.clickListener = listener;
            // Columns and rows come from resources, so the page grid's shape follows
            // configuration, not the number of tanks on the page.
            iListView.setLayoutManager(new SimpleFixedGridLayoutManager(iTanksColumnsCount, iTanksRowsCount, 1));
            iListView.setAdapter(tankAdapter);
            iListView.addItemDecoration(new SpacingItemDecoration(iTanksGridHorizontalSpacing, iTanksGridVerticalSpacing));
            // The animator may be absent or of another type, so it is only adjusted when it is a
            // SimpleItemAnimator.
            SimpleItemAnimator itemAnimation = AppUtils.castOrNull(iListView.getItemAnimator(), SimpleItemAnimator.class);
            if (itemAnimation != null) {
                // no change animations on updated tanks
                itemAnimation.setSupportsChangeAnimations(false);
            }
        }
    }
}
