/*
 * Shows tank and tire-pressure sensors as selectable cards in a list and tracks which of them are
 * selected. Items arrive through setItems, which calls submitList. getItemViewType maps each
 * item's class to a layout id, onCreateViewHolder inflates that layout and picks the matching
 * holder, and onBindViewHolder passes the item plus whether its title is in selectedSensorKeys.
 * The title serves as the key throughout: for diff identity, stable ids and selection. Card clicks
 * go from each holder's click listener to viewHolderClickListener, which is built with this
 * adapter. The select and deselect methods change the key set and ask for the touched rows to be
 * rebound.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.widget.ImageViewCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.WaveView;

import com.google.common.collect.FluentIterable;

import app.ui.mvp.Titled;
import app.tank.sensor.SignalLevel;
import app.tanks.list.TankItem;
import app.tanks.list.TankSensorItem;
import app.tanks.list.TirePressureSensorEntity;
import app.ui.sharing.SensorClickConsumer;
import app.ui.sharing.SensorSharedPredicate;
import app.ui.sharing.TankSensorClickListener;
import app.ui.sharing.WheelSensorClickListener;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SensorsAdapter extends ListAdapter<TankItem, SensorsAdapter.SensorViewHolder> {

    /**
     * The holders' fields name no ids here: their _ViewBinding classes hold the ids and fill the
     * fields (ButterKnife.bind finds them by name), so the holders' bare annotations only mark the
     * bound fields.
     */
    @interface BindView { int value() default 0; }

    /** See BindView. */
    @interface BindColor { int value() default 0; }

    public interface OnSensorClickListener {

        /**
         * Receives the clicked item and its adapter position.
         */
        void onSensorClick(TankItem tankItem, int position);
    }

    /**
     * One consumer shared by every holder's click listener, constructed with this adapter so it
     * can reach its items and selection.
     */
    public final Consumer<SensorViewHolder> viewHolderClickListener = new SensorClickConsumer(this);
    /**
     * Titles of the selected items. Because selection is keyed by title rather than position, it
     * follows an item when a newly submitted list moves it.
     */
    public final Set<String> selectedSensorKeys = new HashSet<>();
    public OnSensorClickListener sensorClickListener;
    /** The listener that the fragment sets and the click consumer calls. */
    public OnSensorClickListener selectionListener;

    public SensorsAdapter() {
        // ListAdapter uses this callback to work out moves, changes, inserts and removals whenever
        // a new list is submitted.
        super(new SensorDiffCallback());
        // stable item ids
        setHasStableIds(true);
    }

    /**
     * Two items are the same entry when they are the same object or share a title. Their contents
     * are the same when the items are equal. A changed reading under an unchanged title therefore
     * shows up as a change, not as a removal plus an insertion.
     */
    public static class SensorDiffCallback
            extends DiffUtil.ItemCallback<TankItem> {

        @Override
        public boolean areContentsTheSame(TankItem oldItem, TankItem newItem) {
            return com.google.common.base.Objects.equal(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(TankItem oldItem,
                         TankItem newItem) {
            // Identity is checked first. Objects.equal treats two null titles as equal.
            return oldItem == newItem ||
                    com.google.common.base.Objects.equal(oldItem.getTitle(), newItem.getTitle());
        }
    }

    /**
     * Equal titles give equal ids, which keeps ids consistent with areItemsTheSame. A null title
     * makes hashCode throw here.
     */
    @Override
    public long getItemId(int position) {
        // the item id is derived from the sensor key
        return getCurrentList().get(position).getTitle().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        TankItem item = getCurrentList().get(position);

        if (item instanceof TankSensorItem) {
            return R.layout.view_share_fluid_sensor;
        } else if (item instanceof TirePressureSensorEntity) {
            return R.layout.view_share_tire_sensor;
        } else {
            throw new IllegalArgumentException("Unhandled value:" + item);
        }
    }

    @Override
    public void onBindViewHolder(SensorViewHolder holder, int position) {
        TankItem item = getCurrentList().get(position);
        // Selection is looked up by title on every bind. After selectedSensorKeys changes, a row
        // must be rebound for its card color to follow.
        holder.bind(item, selectedSensorKeys.contains(item.getTitle()));
    }

    @Override
    public SensorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);

        switch (viewType) {
            case R.layout.view_share_fluid_sensor:
                return new TankSensorViewHolder(view, viewHolderClickListener);
            case R.layout.view_share_tire_sensor:
                return new WheelSensorViewHolder(view, viewHolderClickListener);
            default:
                // Reached only for view types that getItemViewType never returns.
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
    }

    /** ListAdapter's item, for the click consumer of the sharing package. */
    @Override
    public TankItem getItem(int position) {
        // ListAdapter declares getItem as protected; this override makes it public.
        return super.getItem(position);
    }

    /** The items to show (ListAdapter.submitList). */
    public void setItems(List<TankItem> items) {
        submitList(items);
    }

    /** deselectUnavailableSensors, under the name the fragment calls before it applies a selection. */
    public void clearSelection() {
        deselectUnavailableSensors();
    }

    public Collection<TankItem> getSelectedSensors() {
        // Returns an empty list when nothing is selected or the list is empty. Otherwise it
        // filters the current list, in display order, through SensorSharedPredicate built with
        // this adapter, and returns Guava's immutable copy.
        return selectedSensorKeys.isEmpty() || getItemCount() == 0 ?
                Collections.emptyList() :
                FluentIterable.from(getCurrentList())
                        .filter(new SensorSharedPredicate(this))
                        .toList();
    }

    /**
     * Removes the title of each item in the current list from the selection, and rebinds every row
     * only if at least one key was removed. Example: keys {A, X} with list [A, B] removes A, keeps
     * X, and rebinds rows 0 and 1.
     */
    public void deselectUnavailableSensors() {
        List<TankItem> currentSensors = getCurrentList();
        boolean changed = false;

        for (Titled sensor : currentSensors) {
            boolean removed = selectedSensorKeys.remove(sensor.getTitle());
            // remove runs on its own line, so the short-circuit here can never skip it for any
            // later sensor.
            changed = changed || removed;
        }

        if (changed) notifyItemRangeChanged(0, currentSensors.size());
    }

    public void selectSensor(int position) {
        // Out-of-range positions are ignored, including RecyclerView.NO_POSITION (-1).
        if (position >= 0 && position < getItemCount()) {
            Titled sensor = getCurrentList().get(position);
            boolean changed = selectedSensorKeys.add(sensor.getTitle());
            // Only this row is rebound, and only when the title was newly added. A null payload
            // asks for a full bind.
            if (changed) notifyItemRangeChanged(position, 1, null);
        }
    }

    public void deselectSensor(int position) {
        if (position >= 0 && position < getItemCount()) {
            Titled sensor = getCurrentList().get(position);
            // A title that was not selected changes nothing and triggers no rebind.
            boolean changed = selectedSensorKeys.remove(sensor.getTitle());
            if (changed) notifyItemRangeChanged(position, 1, null);
        }
    }

    public void setSelectedSensors(Collection<TankItem> sensors) {
        // Adds titles to the existing selection without clearing it, so earlier keys stay and
        // duplicates collapse in the set. Every row is then rebound.
        selectedSensorKeys.addAll(FluentIterable.from(sensors).transform(Titled::getTitle).toList());
        notifyItemRangeChanged(0, getCurrentList().size());
    }

    /**
     * Common base so the adapter can bind either card type through the same bind(item, selected)
     * call.
     */
    public static abstract class SensorViewHolder
            extends RecyclerView.ViewHolder {

        public SensorViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * item is the one at this holder's position. Subclasses cast it to their own type, which
         * is safe because getItemViewType chose the holder by the item's class.
         */
        public abstract void bind(TankItem item, boolean selected);
    }

    public static final class WheelSensorViewHolder
            extends SensorViewHolder {

        @BindColor
        public int iSelectedItemColor;
        @BindColor
        public int iUnselectedItemColor;

        @BindView
        public CardView iCardView;
        @BindView
        public TextView iTireSensorNameView;

        @BindView
        public TextView iPressureValueView;
        @BindView
        public TextView iTemperatureValueView;

        @BindView
        public ImageView iPressureImageView;
        @BindView
        public ImageView iTemperatureImageView;
        @BindView
        public ImageView iWheelView;
        @BindView
        public ImageView iTrailerView;

        public WheelSensorViewHolder(View itemView,
                                     Consumer<? super SensorViewHolder> viewHolderClickListener) {
            super(itemView);
            // Fills the annotated fields through the matching view binding. It must run before the
            // next statement, because iCardView is null until then.
            ButterKnife.bind(this, itemView);

            // Clicks anywhere on the card go through the listener to the adapter's shared consumer
            // with this holder.
            iCardView.setOnClickListener(new WheelSensorClickListener(this,
                    viewHolderClickListener));
        }

        @Override
        public void bind(TankItem item, boolean selected) {
            TirePressureSensorEntity entity = (TirePressureSensorEntity) item;
            Context context = itemView.getContext();

            // A null position text falls back to the unknown-position string.
            final String sensorName = null != entity.positionFormatted ? entity.positionFormatted
                    : context.getString(R.string.wheels_position_unknown);
            iTireSensorNameView.setText(sensorName);

            iPressureValueView.setText(entity.pressureFormatted);
            iTemperatureValueView.setText(entity.temperatureFormatted);
            iCardView.setCardBackgroundColor(
                    selected ? iSelectedItemColor : iUnselectedItemColor);

            // Any signal level other than NoSignal counts as a live sensor.
            final boolean signal = entity.signalStrength != SignalLevel.NoSignal;

            // Both branches set the name, both values and the pressure, temperature and trailer
            // tints. A recycled holder therefore never keeps the previous item's colors.
            if (signal) {
                ColorStateList normal = androidx.core.content.ContextCompat.getColorStateList(context, R.color.tire_state_normal);

                iTireSensorNameView.setTextColor(normal);

                ImageViewCompat.setImageTintList(iTemperatureImageView, normal);
                ImageViewCompat.setImageTintList(iPressureImageView, normal);
                ImageViewCompat.setImageTintList(iTrailerView, normal);

                ColorStateList warning = androidx.core.content.ContextCompat.getColorStateList(context, R.color.tire_state_alarming);

                // Each value switches to the alarming color on its own flag. Pressure can show a
                // warning while temperature stays normal.
                iTemperatureValueView.setTextColor(entity.temperatureAlarming ?
                        warning : normal);
                iPressureValueView.setTextColor(entity.pressureAlarming ?
                        warning : normal);
            }
            else {
                ColorStateList disabled = androidx.core.content.ContextCompat.getColorStateList(context, R.color.tire_state_disabled);

                iTireSensorNameView.setTextColor(disabled);

                iPressureValueView.setTextColor(disabled);
                ImageViewCompat.setImageTintList(iPressureImageView, disabled);

                iTemperatureValueView.setTextColor(disabled);
                ImageViewCompat.setImageTintList(iTemperatureImageView, disabled);

                ImageViewCompat.setImageTintList(iTrailerView, disabled);
            }

            // Without signal, the disabled tire is shown. With signal, either alarm flag selects
            // the warning tire, and otherwise the normal tire is used. Example: signal present,
            // pressureAlarming true and temperatureAlarming false gives the warning tire.
            iWheelView.setImageResource(signal ? entity.pressureAlarming ||
                    entity.temperatureAlarming ? R.drawable.ic_tire_card_warning :
                    R.drawable.ic_tire_card_normal :
                    R.drawable.ic_tire_card_disabled);

            // Only inner positions show a trailer: index 1 shows two wheels, 2 shows four, and 0
            // shows none. Outer and null positions clear the image.
            if (entity.position != null && entity.position.isInner()) {
                switch (entity.index) {
                    case 1:
                        iTrailerView.setImageResource(R.drawable.ic_trailer_2_wheels);
                        break;
                    case 2:
                        iTrailerView.setImageResource(R.drawable.ic_trailer_4_wheels);
                        break;
                    case 0:
                        iTrailerView.setImageDrawable(null);
                        break;
                }
            } else {
                iTrailerView.setImageDrawable(null);
            }
        }
    }

    /**
     * Tank card: name, device, fill value, tank-type icon, wave level and alarm marker, greyed out
     * when the sensor is disabled.
     */
    public static final class TankSensorViewHolder
            extends SensorViewHolder {

        @BindColor
        public int iSelectedItemColor;
        @BindColor
        public int iUnselectedItemColor;

        @BindColor
        public int iNormalState;
        @BindColor
        public int iDisabledState;

        @BindView
        public CardView iCardView;

        @BindView
        public TextView iSensorNameView;

        @BindView
        public TextView iDeviceNameView;

        @BindView
        public ImageView iCapacityImage;
        @BindView
        public TextView iCapacityValueView;

        @BindView
        public ImageView iTankTypeImageView;

        @BindView
        public WaveView iWaveView;

        @BindView
        public ImageView iWarningImageView;

        public TankSensorViewHolder(View itemView,
                                    Consumer<? super SensorViewHolder> viewHolderClickListener) {
            super(itemView);
            // Must precede the listener line, since iCardView is only set by the binding.
            ButterKnife.bind(this, itemView);
            iCardView.setOnClickListener(new TankSensorClickListener(this, viewHolderClickListener));
        }

        @Override
        public void bind(TankItem item, boolean selected) {
            TankSensorItem sensorItem = (TankSensorItem) item;

            iSensorNameView.setText(sensorItem.tankName);
            iDeviceNameView.setText(sensorItem.deviceName);
            iCapacityValueView.setText(sensorItem.capacityFormatted);

            // This one flag picks iNormalState or iDisabledState for all three texts and both
            // icons.
            final boolean enabled = sensorItem.enabled;

            iSensorNameView.setTextColor(enabled ? iNormalState : iDisabledState);
            iDeviceNameView.setTextColor(enabled ? iNormalState : iDisabledState);
            iCapacityValueView.setTextColor(enabled ? iNormalState : iDisabledState);

            iTankTypeImageView.setColorFilter(enabled ? iNormalState : iDisabledState);
            iCapacityImage.setColorFilter(enabled ? iNormalState : iDisabledState);

            iCardView.setCardBackgroundColor(
                    selected ? iSelectedItemColor : iUnselectedItemColor);

            // INVISIBLE keeps the icon's space, so the card's layout is the same with or without
            // an alarm.
            iWarningImageView.setVisibility(sensorItem.alarm ? View.VISIBLE : View.INVISIBLE);

            // The icon is picked by the enum constant's position in its declaration. Reordering
            // the tank-type constants changes which icon each type shows.
            switch (sensorItem.tankType.ordinal()) {
                case 0:
                    iTankTypeImageView.setImageResource(R.drawable.ic_tank_type_fresh_water);
                    break;
                case 1:
                    iTankTypeImageView.setImageResource(R.drawable.ic_tank_type_gray_water);
                    break;
                case 2:
                    iTankTypeImageView.setImageResource(R.drawable.ic_tank_type_black_water);
                    break;
                case 3:
                    iTankTypeImageView.setImageResource(R.drawable.ic_tank_type_diesel);
                    break;
                case 4:
                    iTankTypeImageView.setImageResource(R.drawable.ic_tank_type_gas_tank);
                    break;
                case 5:
                    iTankTypeImageView.setImageResource(R.drawable.ic_tank_type_individual);
                    break;
                case 6:
                    iTankTypeImageView.setImageResource(R.drawable.ic_tank_type_gas_bottle);
                    break;
            }

            // rank sets the wave's target level, and active turns its animation on or off, before
            // updateWave is called with the unit.
            iWaveView.setTargetLevel(sensorItem.rank);
            iWaveView.setAnimation(sensorItem.active);
            iWaveView.updateWave(sensorItem.unit);
        }
    }
}
