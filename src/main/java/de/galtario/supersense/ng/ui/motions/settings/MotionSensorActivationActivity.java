/*
 * Shows which motion sensor occupies each direction of a triangle view, one triangle per
 * Direction. onCreate inflates the layout, binds the triangle view, sets up the toolbar and click
 * listener, then creates the presenter and attaches this view to it. Each render call stores the
 * SensorState, draws every sensor at its own direction, and draws any direction left without a
 * sensor as empty. onDestroy detaches the view from the presenter before the base teardown.
 */
package de.galtario.supersense.ng.ui.motions.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.collect.Sets;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.ui.motions.TrianglesView;

import app.motion.sensors.MotionSensorEntity;
import app.tanks.detail.SensorState;
import app.tanks.detail.TankDetailContract;
import app.tanks.detail.TankDetailPresenter;
import app.tanks.detail.TankDetailView;
import app.tanks.core.sensor.Direction;
import app.tank.scheduling.BaseFragment;
import app.motions.triangles.TriangleIconBinder;
import app.motion.settings.MotionSensorSelectionListener;

import java.util.HashSet;

public final class MotionSensorActivationActivity extends BaseFragment implements TankDetailView {

	public static final int defaultInt = 0;

	@BindView(R.id.triangles_view)
	public TrianglesView iTrianglesView;

	public TankDetailContract presenter;
	public SensorState state;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activate_motion_sensors);
		// Binding must follow setContentView, because triangles_view only exists once the layout
		// is inflated.
		ButterKnife.bind(this, getWindow().getDecorView());

		setSupportActionBar(findViewById(R.id.toolbar));
		final ActionBar actionBar = getSupportActionBar();

		// getSupportActionBar can return null, so the up-button settings are applied only when a
		// bar exists.
		if (null != actionBar) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
		}

		// Needs iTrianglesView already bound, so it comes after the bind call.
		iTrianglesView.setOnTriangleClickListener(new MotionSensorSelectionListener(this));

		final App app = (App) getApplicationContext();
		// The presenter is built and attached last, after the views it may render into are ready.
		presenter = new TankDetailPresenter(app.motionSensorService);
		((TankDetailPresenter) presenter).attachView(this);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The toolbar's up arrow has the id android.R.id.home and is handled like the system back
		// key.
		if (item.getItemId() == android.R.id.home) { // back button

			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void render(final SensorState state) {
		this.state = state;

		// Starts from every Direction; each sensor removes its own, so what is left after the loop
		// had no sensor. With sensors on two directions, every other direction is then drawn
		// empty. Two sensors sharing a direction update that triangle twice, and the later one in
		// iteration order is applied last.
		HashSet<Direction> unmatchedDirections = Sets.newHashSet(Direction.values());

		for (final MotionSensorEntity sourceSensor : state.sensors.values()) {
			updateTriangle(sourceSensor, sourceSensor.sensor.direction);
			unmatchedDirections.remove(sourceSensor.sensor.direction);
		}

		// Directions without a sensor are shown as empty
		for (final Direction direction : unmatchedDirections) {
			updateTriangle(null, direction);
		}
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void showMessage(final String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * The sensor may be null to draw an empty triangle; a non-null sensor must point to the given
	 * direction, or checkArgument throws IllegalArgumentException.
	 */
	public final void updateTriangle(@Nullable final MotionSensorEntity sensor,
								final Direction direction) {
		com.google.common.base.Preconditions.checkArgument(null == sensor || sensor.sensor.direction == direction);
		TriangleIconBinder.applyIconState(
				iTrianglesView,
				sensor,
				direction,
				false
		);
	}

	@Override
	public void onDestroy() {
		((TankDetailPresenter) presenter).detachView(this);

		super.onDestroy();
	}

}
