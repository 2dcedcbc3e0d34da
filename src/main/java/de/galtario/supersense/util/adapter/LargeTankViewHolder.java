/*
 * Shows one tank reading in a large grid cell. bind copies the name, remaining text, alarm icon,
 * fill level, optional debug stats, optional temperature and a per-type consumption widget into
 * views that ButterKnife has found. The constructor binds the views first and then attaches a
 * LargeTankClickListener to the menu button, passing it this holder and the caller's consumer.
 * RecyclerView reuses holders, so bind runs again for each new reading. The debug and temperature
 * branches therefore set their views for both outcomes, and a cell does not keep the previous
 * tank's values there.
 */
package de.galtario.supersense.util.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.ThreeTextView;
import de.galtario.supersense.widget.WaveView;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;

import app.tanks.model.TankSensorReading;
import app.tank.sensor.TankType;
import app.radar.deeplink.RadarUtils;
import app.dialogs.FuelStatistics;
import app.tank.listeners.LargeTankClickListener;
import app.tank.listeners.TankListAdapter;
import app.tank.listeners.TemperatureTextFunction;

import org.joda.time.Period;

public final class LargeTankViewHolder extends TankListAdapter.TankViewHolder {

    /**
     * Taken from the item view at construction; bind uses it for resources and for the
     * remaining-time text.
     */
    public final Context context;

    @BindView(R.id.menu_indicator)
    public ImageButton iMenuButton;
    @BindView(R.id.widget)
    public ThreeTextView iConsumptionIndicatorView;
    @BindView(R.id.wave_view)
    public WaveView iLevelIndicatorView;
    @BindView(R.id.name)
    public TextView iNameView;
    @BindView(R.id.subtext)
    public TextView iSubtitleView;
    @BindView(R.id.warning)
    public ImageView iWarningView;
    @BindView(R.id.debug_text)
    public TextView iDebugInfoView;
    @BindView(R.id.temperature_icon)
    public ImageView iTemperatureIcon;
    @BindView(R.id.temperature_value)
    public TextView iTemperatureValue;

    /**
     * aMoreListener is not stored on the holder; it only reaches the menu button's click listener.
     */
    public LargeTankViewHolder(View item, Consumer<LargeTankViewHolder> aMoreListener) {
        super(item);
        context = item.getContext();
        // Must run before the click listener is set, since iMenuButton stays null until
        // ButterKnife fills the fields.
        ButterKnife.bind(this, item);
        iMenuButton.setOnClickListener(new LargeTankClickListener(this, aMoreListener));
    }

    /**
     * Called for every reading shown in this cell, possibly many times on the same holder;
     * aDebugMode only decides whether the stats text is shown.
     */
    @Override
    public void bind(TankSensorReading tank, boolean aDebugMode) {
        iNameView.setText(tank.getTypeName(context.getResources()));
        iSubtitleView.setText(tank.getRemainingText(context));
        iWarningView.setVisibility(tank.isAlarmTriggered() ? View.VISIBLE : View.INVISIBLE);
        iLevelIndicatorView.setTargetLevel(tank.getPercent());
        iLevelIndicatorView.setColorTheme(tank.thresholds);
        iLevelIndicatorView.setAnimation(tank.inverted);

        // GONE rather than INVISIBLE, so the debug line takes no space when off, while the warning
        // and temperature views keep their space when hidden.
        if (aDebugMode) {
            iDebugInfoView.setText(tank.getStatsText());
            iDebugInfoView.setVisibility(View.VISIBLE);
        } else {
            iDebugInfoView.setVisibility(View.GONE);
        }

        // The temperature comes from the reading's calibration Optional; when it is present,
        // TemperatureTextFunction, which is given this holder, turns it into text.
        Optional temperature = tank.getCalibration();
        if (temperature.isPresent()) {
            iTemperatureIcon.setVisibility(View.VISIBLE);
            iTemperatureValue.setVisibility(View.VISIBLE);
            iTemperatureValue.setText((CharSequence) temperature.transform(new TemperatureTextFunction(this)).get());
        } else {
            iTemperatureIcon.setVisibility(View.INVISIBLE);
            iTemperatureValue.setVisibility(View.INVISIBLE);
            // The text is cleared as well, so a reused holder cannot reveal an old value if the
            // views are shown again later.
            iTemperatureValue.setText(null);
        }

        // the consumption widget only exists in some layouts
        if (iConsumptionIndicatorView != null) {
            // The set holds exactly the five types the switch handles, so any other type skips the
            // switch and falls to the else branch.
            if (ImmutableSet.of(TankType.Water, TankType.Black, TankType.Diesel, TankType.Gas, TankType.GasBottle)
                    .contains(tank.getType())) {
                switch (tank.getType()) {
                    case Water:
                        Period durUntilWaterEmpty = FuelStatistics.timeUntilWaterEmpty(tank);
                        iConsumptionIndicatorView.setVisibility(View.VISIBLE);
                        iConsumptionIndicatorView.setSizeMode(1);
                        iConsumptionIndicatorView.setVectorDrawable(R.drawable.shower);
                        RadarUtils.formatDurationCompact(iConsumptionIndicatorView, durUntilWaterEmpty);
                        break;
                    case Gas:
                    case GasBottle:
                        Period durByCons = FuelStatistics.timeUntilEmptyByConsumption(tank);
                        iConsumptionIndicatorView.setVisibility(View.VISIBLE);
                        iConsumptionIndicatorView.setSizeMode(1);
                        iConsumptionIndicatorView.setVectorDrawable(R.drawable.ic_indicator_gas_heating);
                        RadarUtils.formatDurationShort(iConsumptionIndicatorView, durByCons);
                        break;
                    case Diesel:
                        // The reserve value is cut to an int before display, so 12.7 shows as "12"
                        // next to the "km" unit; no rounding takes place.
                        float reserve = FuelStatistics.reserveFraction(tank);
                        iConsumptionIndicatorView.setSizeMode(2);
                        iConsumptionIndicatorView.setTexts(String.valueOf((int) reserve), "", "km");
                        iConsumptionIndicatorView.setVectorDrawable(R.drawable.ic_local_gas_station_black_24dp);
                        break;
                    case Black:
                        int range = FuelStatistics.rangeKm(tank);
                        iConsumptionIndicatorView.setSizeMode(1);
                        iConsumptionIndicatorView.setTexts(String.valueOf(range), "", "");
                        iConsumptionIndicatorView.setVectorDrawable(R.drawable.toilet);
                        break;
                }
            } else {
                // Empty texts and drawable id 0 blank the widget for tank types outside the set.
                iConsumptionIndicatorView.setTexts("", "", "");
                iConsumptionIndicatorView.setVectorDrawable(0);
            }
        }
    }
}
