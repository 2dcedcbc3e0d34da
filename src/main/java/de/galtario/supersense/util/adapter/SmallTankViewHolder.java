/*
 * Shows one tank reading in a compact cell with only a name, an alarm icon and a fill-level wave.
 * The constructor binds the views through ButterKnife and then makes the whole item clickable
 * through a SmallTankClickListener.
 */
package de.galtario.supersense.util.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.WaveView;

import app.tanks.model.TankSensorReading;
import app.tank.listeners.SmallTankClickListener;
import app.tank.listeners.TankListAdapter;

public final class SmallTankViewHolder extends TankListAdapter.TankViewHolder {

    @BindView(R.id.wave_view)
    public WaveView iLevelIndicatorView;
    @BindView(R.id.text)
    public TextView iNameView;
    @BindView(R.id.warning)
    public ImageView iWarningView;

    /**
     * The listener accepts any TankViewHolder; it is passed on to the click listener together with
     * this holder and is not stored here.
     */
    public SmallTankViewHolder(View item, Consumer<? super TankListAdapter.TankViewHolder> listener) {
        super(item);
        ButterKnife.bind(this, item);
        item.setOnClickListener(new SmallTankClickListener(this, listener));
    }

    @Override
    public void bind(TankSensorReading tank, boolean aDebugMode) {
        // Resources come from the name view itself, since this holder keeps no Context field.
        iNameView.setText(tank.getTypeName(iNameView.getResources()));
        iWarningView.setVisibility(tank.isAlarmTriggered() ? View.VISIBLE : View.INVISIBLE);
        iLevelIndicatorView.setTargetLevel(tank.getPercent());
        iLevelIndicatorView.setColorTheme(tank.thresholds);
        iLevelIndicatorView.setAnimation(tank.inverted);
    }
}
