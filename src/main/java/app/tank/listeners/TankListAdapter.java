package app.tank.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import b.v.b.m_2;
import b.v.b.t_2;

import de.galtario.digicamper.R;
import de.galtario.supersense.util.adapter.LargeTankViewHolder;
import de.galtario.supersense.util.adapter.SmallTankViewHolder;

import app.tanks.model.TankSensorReading;

/**
 * Every item uses the single view type given at construction, and that type doubles as the layout
 * resource to inflate.
 */
public final class TankListAdapter extends t_2
{
    public final b.i.j.a_2<LargeTankViewHolder> menuClickConsumer;
    public final b.i.j.a_2<TankViewHolder> itemClickConsumer;
    public boolean selectionMode;
    public TankMenuListener menuListener;
    public TankClickListener clickListener;
    public int viewType;
    
    public TankListAdapter(final int viewType) {
        super(new TankDiffCallback());
        // Both consumers are created once and shared by every holder this adapter creates.
        this.itemClickConsumer = new TankItemClickConsumer(this);
        this.menuClickConsumer = new LargeTankMenuConsumer(this);
        this.viewType = viewType;
        super.o(true);
    }
    
    @Override
    public long b(final int n) {
        // The item id comes from the sensor's hash, so new readings of one sensor keep their id;
        // equal hashes of different sensors share an id.
        return ((TankSensorReading)super.c.g.get(n)).sensor.hashCode();
    }
    
    @Override
    public int c(final int n) {
        return this.viewType;
    }
    
    @Override
    public void g(final RecyclerView.b0 holder, final int n) {
        ((TankViewHolder)holder).bind((TankSensorReading)super.c.g.get(n), this.selectionMode);
    }
    
    @Override
    public RecyclerView.b0 i(final ViewGroup viewGroup, final int n) {
        final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        switch (n) {
            default: {
                throw new IllegalStateException(e.b.a.a.a_2.z("Unexpected view type: ", n));
            }
            // Large items get the menu consumer and small items the item consumer; any other type
            // throws.
            case R.layout.tank_layout_large_item: {
                return new LargeTankViewHolder(from.inflate(n, viewGroup, false), this.menuClickConsumer);
            }
            case R.layout.tank_layout_small_item: {
                return new SmallTankViewHolder(from.inflate(n, viewGroup, false), this.itemClickConsumer);
            }
        }
    }
    
    /**
     * Rebinds every item only when the flag actually changes, because each bind receives the
     * selection flag.
     */
    public void setSelectionMode(final boolean selectionMode) {
        if (this.selectionMode != selectionMode) {
            this.selectionMode = selectionMode;
            if (this.a() > 0) {
                this.e(0, this.a());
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
    
    /**
     * The first check compares whole readings and the second only their sensors, which matches the
     * sensor-based item ids.
     */
    public static class TankDiffCallback extends m_2.d_2
    {
        @Override
        public boolean a(final Object oldItem, final Object newItem) {
            return e.g.a.c.a_2.G((TankSensorReading)oldItem, (TankSensorReading)newItem);
        }
        
        @Override
        public boolean b(final Object oldItem, final Object newItem) {
            return e.g.a.c.a_2.G(((TankSensorReading)oldItem).sensor, ((TankSensorReading)newItem).sensor);
        }
    }
    
    public abstract static class TankViewHolder extends RecyclerView.b0
    {
        public TankViewHolder(final View view) {
            super(view);
        }
        
        /**
         * Receives the selection flag on every bind, so a holder must redraw its selection state
         * each time.
         */
        public abstract void bind(final TankSensorReading reading, final boolean selectionMode);
    }
}
