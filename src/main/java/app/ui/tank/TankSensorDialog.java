/*
 * EditDialog for one tank sensor that tracks whether the sensor's configuration changed while the
 * dialog was open and, if so, queues the sensor with the sync service on dismiss. onCreate reads
 * the sensor from the arguments and subscribes to its configuration stream, and each emission sets
 * configUpdated through ToTrueFunction and SetFlagConsumer. The flag survives recreation through
 * the saved state. The content is a SensorSettingsFragment given the same sensor.
 */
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


public class TankSensorDialog extends EditDialog {

	public static final int NONE = 0;

	public DeviceTankSensor sensor;
	/**
	 * Starts as an empty disposable so onDestroyView can dispose it even before a subscription
	 * exists.
	 */
	public io.reactivex.disposables.Disposable subscription = RadarUtils.emptyDisposable();
	public TankCallbacks sensorRepository;
	public boolean configUpdated;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the title that super.onCreate read from the arguments.
		title = getString(R.string.edittank_title);
		sensor = getArguments().getParcelable("key_sensor");
		// Both collaborators come from the application object, so the application context must be
		// an App.
		sensorRepository = ((App) requireContext().getApplicationContext()).tankCallbacks;
		final TankSensorListeners listeners =
				((App) requireContext().getApplicationContext()).tankSensorListeners;
		final SensorConfigRepository repository = (SensorConfigRepository) listeners;
		final io.reactivex.Flowable mapped = repository.observe(repository.obtainSensor(sensor))
				.map(ToTrueFunction.INSTANCE);
		final Boolean fallback = Boolean.TRUE;
		// An error in the sensor stream is treated like an update as well
		// Every sensor emission, or the fallback that replaces an error, reaches SetFlagConsumer
		// and sets configUpdated.
		subscription = mapped.onErrorReturnItem(fallback)
				.subscribe(new SetFlagConsumer(this));
	}

	@Override
	public void onDestroyView() {
		// Stops flag updates once the view goes away.
		subscription.dispose();
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("sensor_config_is_updated", configUpdated);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Restores the saved flag; without the key, the current value stays.
		if (savedInstanceState != null && savedInstanceState.containsKey("sensor_config_is_updated")) {
			configUpdated = savedInstanceState.getBoolean("sensor_config_is_updated");
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Nothing is queued when the stream never emitted while the dialog was subscribed.
		if (configUpdated) {
			((FluidTankSyncService) sensorRepository).queueSensor(sensor);
		}
	}

	@Override
	public androidx.preference.PreferenceFragmentCompat createContentFragment() {
		final DeviceTankSensor sensor = this.sensor;
		final SensorSettingsFragment fragment = new SensorSettingsFragment();
		final Bundle bundle = new Bundle();
		bundle.putParcelable("key_sensor", sensor);
		fragment.setArguments(bundle);
		return fragment;
	}
}
