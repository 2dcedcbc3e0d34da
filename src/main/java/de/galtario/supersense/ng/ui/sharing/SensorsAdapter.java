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

import b.i.b.f_2;
import b.i.j.a_2;
import b.v.b.m_2;
import b.v.b.t_2;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.WaveView;

import e.g.b.c.r_2;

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

/**
 * Adapter for the sensor-sharing list. The selection is stored as a set of item titles, not
 * positions, so it survives list updates for items whose title stays the same.
 */
public class SensorsAdapter extends t_2<TankItem, SensorsAdapter.SensorViewHolder> {

    public interface OnSensorClickListener {

        void onSensorClick(TankItem tankItem, int position);
    }

    public final a_2<SensorViewHolder> viewHolderClickListener = new SensorClickConsumer(this);
    /**
     * Holds titles, so two items with equal titles are selected or deselected together.
     */
    public final Set<String> selectedSensorKeys = new HashSet<>();
    public OnSensorClickListener sensorClickListener;

    public SensorsAdapter() {
        super(new SensorDiffCallback());
        // stable item ids
        o(true);
    }

    /**
     * Items count as the same entry when they are the identical object or their titles are equal.
     * The title is also the selection key and the source of the id.
     */
    public static class SensorDiffCallback
            extends m_2.d_2<TankItem> {

        @Override
        public boolean a(TankItem oldItem, TankItem newItem) {
            return e.g.a.c.a_2.G(oldItem, newItem);
        }

        @Override
        public boolean b(TankItem oldItem,
                         TankItem newItem) {
            return oldItem == newItem ||
                    e.g.a.c.a_2.G(oldItem.getTitle(), newItem.getTitle());
        }
    }

    /**
     * Equal titles always give equal values, so titles should be distinct within one list.
     */
    @Override
    public long b(int position) {
        // the item id is derived from the sensor key
        return c.g.get(position).getTitle().hashCode();
    }

    /**
     * The view type is the layout resource id itself. i() switches on these same ids, so the two
     * methods must stay in step. Any other TankItem subtype throws here.
     */
    @Override
    public int c(int position) {
        TankItem item = c.g.get(position);

        if (item instanceof TankSensorItem) {
            return R.layout.view_share_fluid_sensor;
        } else if (item instanceof TirePressureSensorEntity) {
            return R.layout.view_share_tire_sensor;
        } else {
            throw new IllegalArgumentException("Unhandled value:" + item);
        }
    }

    @Override
    public void g(SensorViewHolder holder, int position) {
        TankItem item = c.g.get(position);
        // The selected flag is worked out anew on every bind from the title set. A recycled holder
        // therefore carries no stale selection.
        holder.bind(item, selectedSensorKeys.contains(item.getTitle()));
    }

    @Override
    public SensorViewHolder i(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);

        switch (viewType) {
            case R.layout.view_share_fluid_sensor:
                return new TankSensorViewHolder(view, viewHolderClickListener);
            case R.layout.view_share_tire_sensor:
                return new WheelSensorViewHolder(view, viewHolderClickListener);
            default:
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
    }

    /**
     * Returns an empty list when nothing is selected or the list is empty, without iterating.
     */
    public Collection<TankItem> getSelectedSensors() {
        return selectedSensorKeys.isEmpty() || a() == 0 ?
                Collections.emptyList() :
                r_2.k(c.g)
                        .h(new SensorSharedPredicate(this))
                        .p();
    }

    /**
     * Removes the title of every item currently in the list from the selection, and refreshes the
     * whole range only if at least one title was actually removed.
     */
    public void deselectUnavailableSensors() {
        List<TankItem> currentSensors = c.g;
        boolean changed = false;

        for (Titled sensor : currentSensors) {
            // The remove runs in its own statement so the short-circuit on the next line can never
            // skip it.
            boolean removed = selectedSensorKeys.remove(sensor.getTitle());
            changed = changed || removed;
        }

        if (changed) e(0, currentSensors.size());
    }

    /**
     * Out-of-range positions are ignored. Re-selecting an already selected sensor adds nothing and
     * triggers no refresh.
     */
    public void selectSensor(int position) {
        if (position >= 0 && position < a()) {
            Titled sensor = c.g.get(position);
            boolean changed = selectedSensorKeys.add(sensor.getTitle());
            if (changed) a.d(position, 1, null);
        }
    }

    /**
     * Out-of-range positions are ignored. Deselecting an unselected sensor triggers no refresh.
     */
    public void deselectSensor(int position) {
        if (position >= 0 && position < a()) {
            Titled sensor = c.g.get(position);
            boolean changed = selectedSensorKeys.remove(sensor.getTitle());
            if (changed) a.d(position, 1, null);
        }
    }

    /**
     * Adds to the existing selection without clearing it first. Always refreshes every row, even
     * when no title was new.
     */
    public void setSelectedSensors(Collection<TankItem> sensors) {
        selectedSensorKeys.addAll(r_2.k(sensors).t(Titled::getTitle).p());
        e(0, c.g.size());
    }

    public static abstract class SensorViewHolder
            extends RecyclerView.b0 {

        public SensorViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Must set every styled property on each call, because holders are reused across rows.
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
                                     a_2<? super SensorViewHolder> viewHolderClickListener) {
            // The click listener below needs iCardView, so the binding must come first.
            super(itemView);
            ButterKnife.a(this, itemView);

            iCardView.setOnClickListener(new WheelSensorClickListener(this,
                    viewHolderClickListener));
        }

        @Override
        public void bind(TankItem item, boolean selected) {
            TirePressureSensorEntity entity = (TirePressureSensorEntity) item;
            Context context = b_4.getContext();

            // Uses a placeholder string when the wheel position has no formatted text.
            final String sensorName = null != entity.positionFormatted ? entity.positionFormatted
                    : context.getString(R.string.wheels_position_unknown);
            iTireSensorNameView.setText(sensorName);

            iPressureValueView.setText(entity.pressureFormatted);
            iTemperatureValueView.setText(entity.temperatureFormatted);
            iCardView.setCardBackgroundColor(
                    selected ? iSelectedItemColor : iUnselectedItemColor);

            // Only NoSignal counts as no signal; every other level uses the normal/alarming
            // colours.
            final boolean signal = entity.signalStrength != SignalLevel.NoSignal;

            // Both branches tint the same six views, so no colour from a previous bind survives
            // recycling.
            if (signal) {
                ColorStateList normal = b.i.c.a_2.c(context, R.color.tire_state_normal);

                iTireSensorNameView.setTextColor(normal);

                f_2.T(iTemperatureImageView, normal);
                f_2.T(iPressureImageView, normal);
                f_2.T(iTrailerView, normal);

                ColorStateList warning = b.i.c.a_2.c(context, R.color.tire_state_alarming);

                iTemperatureValueView.setTextColor(entity.temperatureAlarming ?
                        warning : normal);
                iPressureValueView.setTextColor(entity.pressureAlarming ?
                        warning : normal);
            }
            else {
                ColorStateList disabled = b.i.c.a_2.c(context, R.color.tire_state_disabled);

                iTireSensorNameView.setTextColor(disabled);

                iPressureValueView.setTextColor(disabled);
                f_2.T(iPressureImageView, disabled);

                iTemperatureValueView.setTextColor(disabled);
                f_2.T(iTemperatureImageView, disabled);

                f_2.T(iTrailerView, disabled);
            }

            // No signal always shows the disabled wheel, even if an alarm flag is set. Otherwise
            // either alarm selects the warning wheel.
            iWheelView.setImageResource(signal ? entity.pressureAlarming ||
                    entity.temperatureAlarming ? R.drawable.ic_tire_card_warning :
                    R.drawable.ic_tire_card_normal :
                    R.drawable.ic_tire_card_disabled);

            // Only inner positions show a trailer image. Index 1 shows two wheels, 2 shows four,
            // and 0 clears it. Other index values set no image here.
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
                                    a_2<? super SensorViewHolder> viewHolderClickListener) {
            // The click listener below needs iCardView, so the binding must come first.
            super(itemView);
            ButterKnife.a(this, itemView);
            iCardView.setOnClickListener(new TankSensorClickListener(this, viewHolderClickListener));
        }

        @Override
        public void bind(TankItem item, boolean selected) {
            TankSensorItem sensorItem = (TankSensorItem) item;

            iSensorNameView.setText(sensorItem.tankName);
            iDeviceNameView.setText(sensorItem.deviceName);
            iCapacityValueView.setText(sensorItem.capacity);

            final boolean enabled = sensorItem.enabled;

            // Every text and icon colour is set in both states so a recycled holder never keeps
            // the other state's colour.
            iSensorNameView.setTextColor(enabled ? iNormalState : iDisabledState);
            iDeviceNameView.setTextColor(enabled ? iNormalState : iDisabledState);
            iCapacityValueView.setTextColor(enabled ? iNormalState : iDisabledState);

            iTankTypeImageView.setColorFilter(enabled ? iNormalState : iDisabledState);
            iCapacityImage.setColorFilter(enabled ? iNormalState : iDisabledState);

            iCardView.setCardBackgroundColor(
                    selected ? iSelectedItemColor : iUnselectedItemColor);

            // INVISIBLE rather than GONE keeps the warning's space, so the layout does not shift
            // when an alarm toggles.
            iWarningImageView.setVisibility(sensorItem.alarm ? View.VISIBLE : View.INVISIBLE);

            // Switches on the ordinal, so this depends on the declaration order of the tank type
            // constants. Reordering them changes the icons. An ordinal above 6 leaves the previous
            // image in place.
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

            iWaveView.setTargetLevel(sensorItem.rank);
            iWaveView.setAnimation(sensorItem.active);
            iWaveView.updateWave(sensorItem.unit);
        }
    }
}
