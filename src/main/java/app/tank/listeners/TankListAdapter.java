/*
 * RecyclerView list adapter for tank sensor readings, all shown in one layout chosen when the
 * adapter is built. That layout resource id doubles as the view type, and onCreateViewHolder maps
 * it to a large or a small holder wired to the matching click consumer. Both consumers hold the
 * adapter and read menuListener or clickListener on each click, so those listeners can be set
 * after construction. List diffs and stable ids both identify items by their sensor.
 */
package app.tank.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import de.galtario.digicamper.R;
import de.galtario.supersense.util.adapter.LargeTankViewHolder;
import de.galtario.supersense.util.adapter.SmallTankViewHolder;

import app.tanks.model.TankSensorReading;

public final class TankListAdapter extends ListAdapter
{
    public final androidx.core.util.Consumer<LargeTankViewHolder> menuClickConsumer;
    public final androidx.core.util.Consumer<TankViewHolder> itemClickConsumer;
    public boolean selectionMode;
    public TankMenuListener menuListener;
    public TankClickListener clickListener;
    public int viewType;
    
    public TankListAdapter(final int viewType) {
        super(new TankDiffCallback());
        this.itemClickConsumer = new TankItemClickConsumer(this);
        this.menuClickConsumer = new LargeTankMenuConsumer(this);
        this.viewType = viewType;
        // Stable ids must be enabled before any observer registers, which here is before the
        // adapter can be attached.
        super.setHasStableIds(true);
    }
    
    @Override
    public long getItemId(final int n) {
        // The sensor's hashCode widened to long keeps an item's id fixed across readings of the
        // same sensor.
        return ((TankSensorReading)super.getCurrentList().get(n)).sensor.hashCode();
    }
    
    @Override
    public int getItemViewType(final int n) {
        return this.viewType;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        ((TankViewHolder)holder).bind((TankSensorReading)super.getCurrentList().get(n), this.selectionMode);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Large items get the menu consumer and small items the item consumer.
        switch (n) {
            default: {
                throw new IllegalStateException("Unexpected view type: " + n);
            }
            case R.layout.tank_layout_large_item: {
                return new LargeTankViewHolder(from.inflate(n, viewGroup, false), this.menuClickConsumer);
            }
            case R.layout.tank_layout_small_item: {
                return new SmallTankViewHolder(from.inflate(n, viewGroup, false), this.itemClickConsumer);
            }
        }
    }
    
    /**
     * Rebinds every row so each holder receives the new mode; nothing is notified when the mode is
     * unchanged or the list is empty.
     */
    public void setSelectionMode(final boolean selectionMode) {
        if (this.selectionMode != selectionMode) {
            this.selectionMode = selectionMode;
            if (this.getItemCount() > 0) {
                this.notifyItemRangeChanged(0, this.getItemCount());
            }
        }
    }
    
    public interface TankClickListener
    {
        void onTankClick(final View view, final TankSensorReading reading);
    }
    
    // Receives clicks on small tank items
    public interface TankMenuListener
    {
    }
    
    public static class TankDiffCallback extends DiffUtil.ItemCallback
    {
        @Override
        public boolean areContentsTheSame(final Object oldItem, final Object newItem) {
            // Whole-reading equality, so any change in a reading of the same sensor rebinds that
            // row in place.
            return java.util.Objects.equals((TankSensorReading)oldItem, (TankSensorReading)newItem);
        }
        
        @Override
        public boolean areItemsTheSame(final Object oldItem, final Object newItem) {
            // Identity is the sensor alone, matching getItemId.
            return java.util.Objects.equals(((TankSensorReading)oldItem).sensor, ((TankSensorReading)newItem).sensor);
        }
    }
    
    /**
     * Base for both holder types; bind receives the reading and the current selection mode.
     */
    public abstract static class TankViewHolder extends RecyclerView.ViewHolder
    {
        public TankViewHolder(final View view) {
            super(view);
        }
        
        public abstract void bind(final TankSensorReading reading, final boolean selectionMode);
    }
}
