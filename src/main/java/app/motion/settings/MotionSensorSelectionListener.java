/*
 * Handles a tap on one triangle of the motion-sensor layout by flipping that sensor's direction in
 * the shared set of active directions. The tapped index is turned back into a Direction through
 * the inverse of TrianglesLayout.DIRECTIONS. The activity state supplies the sensor for that
 * direction, and the presenter's own sensor map supplies its current active flag. The set lives in
 * the direction service, which saves it through the settings store and then notifies listeners, in
 * that order.
 */
package app.motion.settings;

import de.galtario.supersense.ng.ui.motions.TrianglesView;
import de.galtario.supersense.ng.ui.motions.settings.MotionSensorActivationActivity;

import app.client.core.next.data.SettingsRepository;
import app.tanks.core.sensor.Direction;
import app.client.core.next.data.sensor.MotionSensor;
import app.client.core.next.data.sensor.MotionSettingsStore;
import app.motion.sensors.MotionSensorEntity;
import app.client.core.next.domain.motion.activation.MotionActivationContract;
import app.client.core.next.domain.motion.activation.MotionActivationPresenter;
import app.client.core.next.service.MotionDirectionService;
import app.client.core.next.service.MotionDirectionServiceImpl;
import app.client.core.next.ui.motion.TrianglesLayout;

import com.google.common.collect.ImmutableBiMap;

import java.util.Objects;
import java.util.Set;

final public class MotionSensorSelectionListener implements TrianglesView.OnTriangleClickListener {
  public final MotionSensorActivationActivity activity;

  public MotionSensorSelectionListener(MotionSensorActivationActivity activity) {
    this.activity = activity;
  }

  @Override public final void onTriangleClick(int index) {
    MotionSensorActivationActivity activity = this.activity;
    int keyHint = MotionSensorActivationActivity.defaultInt;
    Objects.requireNonNull(activity);
    // DIRECTIONS maps each Direction to an index, so its inverse recovers the direction of the
    // clicked triangle.
    Direction direction = TrianglesLayout.DIRECTIONS.inverse().get(index);
    MotionSensorEntity e = activity.state.sensors.get(direction);
    // A triangle with no sensor in the activity state is ignored, as is a sensor the presenter
    // does not know.
    if (e != null) {
      MotionActivationContract presenter = activity.presenter;
      MotionSensor sensor = e.sensor;
      // The casts here and below require the concrete presenter, service and store types; any
      // other implementation throws ClassCastException.
      MotionActivationPresenter activationPresenter = (MotionActivationPresenter) presenter;
      MotionSensorEntity current = activationPresenter.sensors.get(sensor);
      if (current != null) {
        MotionDirectionService directionService = activationPresenter.directionService;
        // The new state is the opposite of the presenter's record: an active sensor has its
        // direction removed, and an inactive one has it added.
        boolean activate = !current.isActive;
        MotionDirectionServiceImpl service = (MotionDirectionServiceImpl) directionService;
        // Toggle the sensor's direction; persist and notify only if the set changed
        if (!activate ? service.activeDirections.remove(sensor.direction) : service.activeDirections.add(sensor.direction)) {
          MotionSettingsStore settingsStore = service.settingsStore;
          Set<Direction> activeDirections = service.activeDirections;
          ((SettingsRepository) settingsStore).saveActiveDirections(activeDirections);
          service.notifyChanged();
        }
      }
    }
  }
}
