package app.ui.tank;

import android.content.DialogInterface;
import android.os.Bundle;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.fluidtank.sync.FluidTankSyncService;
import app.fluidtank.sync.TankCallbacks;
import app.radar.deeplink.RadarUtils;
import app.settings.base.SensorSettingsFragment;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.TankSensorListeners;

import java.util.Objects;

import k.a.j0.e.b.o_2;
import k.a.j0.e.b.x;

public class TankSensorDialog extends EditDialog {

	public static final int NONE = 0;

	public DeviceTankSensor sensor;
	/**
	 * Starts as a placeholder, so A1 can call i() even if no subscription was made.
	 */
	public k.a.f0.c_2 subscription = RadarUtils.emptyDisposable();
	public TankCallbacks sensorRepository;
	public boolean configUpdated;

	@Override
	public void t1(Bundle savedInstanceState) {
		super.t1(savedInstanceState);
		title = f1(R.string.edittank_title);
		sensor = q.getParcelable("key_sensor");
		sensorRepository = ((App) c2().getApplicationContext()).tankCallbacks;
		final TankSensorListeners listeners =
				((App) c2().getApplicationContext()).tankSensorListeners;
		final SensorConfigRepository repository = (SensorConfigRepository) listeners;
		final k.a.h_2 mapped = repository.observe(repository.obtainSensor(sensor))
				.h(ToTrueFunction.INSTANCE);
		final Boolean fallback = Boolean.TRUE;
		Objects.requireNonNull(fallback, "item is null");
		// An error in the sensor stream is treated like an update as well
		final k.a.j0.b.a_2.h_2 fallbackFunction = new k.a.j0.b.a_2.h_2<>(fallback);
		// Every sensor emission, or the fallback that replaces an error, reaches SetFlagConsumer
		// and sets configUpdated.
		subscription = new x<>(mapped, fallbackFunction)
				.m(new SetFlagConsumer(this), k.a.j0.b.a_2.e_4, k.a.j0.b.a_2.c, o_2.INSTANCE);
	}

	@Override
	public void A1() {
		// Disposed here so that updates stop reaching this dialog once A1 runs.
		subscription.i();
		super.A1();
	}

	@Override
	public void P1(Bundle outState) {
		super.P1(outState);
		// Saved so that a recreated dialog still queues the sensor on dismiss. T1 restores the
		// flag only when the key is present.
		outState.putBoolean("sensor_config_is_updated", configUpdated);
	}

	@Override
	public void T1(Bundle savedInstanceState) {
		super.T1(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.containsKey("sensor_config_is_updated")) {
			configUpdated = savedInstanceState.getBoolean("sensor_config_is_updated");
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// The sensor is queued only if an update was observed while this dialog existed, including
		// any restored flag.
		if (configUpdated) {
			((FluidTankSyncService) sensorRepository).queueSensor(sensor);
		}
	}

	@Override
	public b.u.g_2 createContentFragment() {
		// Hands the same "key_sensor" argument this dialog received on to the settings fragment.
		final DeviceTankSensor sensor = this.sensor;
		final SensorSettingsFragment fragment = new SensorSettingsFragment();
		final Bundle bundle = new Bundle();
		bundle.putParcelable("key_sensor", sensor);
		fragment.i2(bundle);
		return fragment;
	}
}
