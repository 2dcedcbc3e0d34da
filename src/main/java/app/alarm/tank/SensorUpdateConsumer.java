package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.LevelSnapshot;
import app.tank.sensor.TankInfo;
import app.tank.sensor.TankRegistry;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import k.a.j0.e.b.i0;
import k.a.j0.e.b.j0;
import k.a.j0.e.b.l0;
import k.a.j0.e.b.o_2;
import k.a.o0.a_2;

/**
 * Handles each registry refresh. It builds a subject and stream once per newly seen sensor, pushes
 * the current level, and marks sensors missing from the refresh as detached.
 */
public final class SensorUpdateConsumer implements k.a.i0.e_2<TankRegistry> {

    public final TankLevelManager viewModel;

    public SensorUpdateConsumer(final TankLevelManager viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final TankRegistry registry) {
        // Get all sensor keys that are contained in the current sensor states mapping.
        // The data from the sensor list are treated as update.
        // After each sensor state (from the list) has been treated, the sensor is removed from
        // this set, leaving only those sensors that were invisible since the last refresh event.
        final Set<DeviceTankSensor> invisible = new HashSet<>(viewModel.sensorLevelSubjects.keySet());

        // Subscribe to the updates of all sensors in the list.
        for (final DeviceTankSensor sensor : registry.getAllSensors()) {
            final int level = registry.getLevel(sensor);

            k.a.o0.c_2<Integer> sensorHistorySubject = viewModel.sensorLevelSubjects.get(sensor);
            // Only runs the first time a sensor appears. Known sensors just receive the new level
            // below.
            if (sensorHistorySubject == null) {
                sensorHistorySubject = new a_2<>();
                viewModel.sensorLevelSubjects.put(sensor, sensorHistorySubject);

                w.a.a_2.a("reactive").k("Update sensor reaction subscription: %s", sensor);
                viewModel.cancelSensorSubscription(sensor);

                // Build the sensor's stream on the subscription scheduler.
                final k.a.j0.e.b.d_2 source = new k.a.j0.e.b.d_2<>(new SensorCallable(viewModel.tankStore, sensor));
                Objects.requireNonNull(viewModel.subscriptionScheduler, "scheduler is null");
                final boolean requestOn = !((Object) source instanceof k.a.j0.e.b.c_2);
                final i0 subscribed = new i0<>(source, viewModel.subscriptionScheduler, requestOn);
                Objects.requireNonNull(viewModel.subscriptionScheduler, "scheduler is null");
                final k.a.h_2 levelFlowable = new l0<>(subscribed, viewModel.subscriptionScheduler)
                        .h(info -> ((TankInfo) info).getId())
                        .i(viewModel.observeScheduler);

                // Switch to the stream mapped from the latest value; a scalar source is mapped directly.
                final LevelSubscriber mapper = new LevelSubscriber(viewModel, sensor);
                final int bufferSize = k.a.h_2.j;
                k.a.j0.b.b_2.a(bufferSize, "bufferSize");
                final k.a.h_2 switched;
                if (levelFlowable instanceof k.a.j0.c.g_2) {
                    final Object value = ((k.a.j0.c.g_2) levelFlowable).call();
                    switched = value == null ? k.a.j0.e.b.i_2.k_3 : new k.a.j0.e.b.e0<>(value, mapper);
                } else {
                    switched = new j0<>(levelFlowable, mapper, bufferSize, false);
                }
                final k.a.f0.c_2 subscription = switched
                        .i(viewModel.observeScheduler)
                        .m(new SensorLevelConsumer(viewModel, sensor), k.a.j0.b.a_2.e_4, k.a.j0.b.a_2.c, o_2.INSTANCE);
                final k.a.f0.b_2 newSubscriptions = new k.a.f0.b_2();
                // Keeps one container per sensor. If one is already stored, the subscription goes
                // there and the fresh container is dropped.
                final k.a.f0.b_2 previousSubscription = viewModel.sensorSubscriptions.putIfAbsent(sensor, newSubscriptions);
                if (previousSubscription != null) {
                    previousSubscription.c(subscription);
                } else {
                    newSubscriptions.c(subscription);
                }
                // Runs once when the stream is created, before the subject gets its first level
                // below.
                viewModel.updateSensorLevel(sensor, level);
            }
            // Runs on every refresh, including the one that created the subject.
            sensorHistorySubject.e(level);

            // The sensor is part of this refresh event, so it is still visible.
            invisible.remove(sensor);
        }

        // Mark all sensors that were active before, but are not included in
        // this current refresh event, as detached (level 9999):
        for (final DeviceTankSensor sensor : invisible) {
            w.a.a_2.a("reactive").k("Update sensor=%s level=<detached>", sensor);

            final LevelSnapshot snapshot;
            // Snapshots are keyed by device identifier, so sensors sharing an identifier share one
            // snapshot. The detached level is set at this sensor's tankSensor index.
            final LevelSnapshot existing = viewModel.sensorStates.get(sensor.identifier());
            if (existing != null) {
                snapshot = LevelSnapshot.withValue(existing, sensor.tankSensor(), 9999);
            } else {
                snapshot = LevelSnapshot.ofIndex(sensor.tankSensor(), 9999);
            }
            viewModel.sensorStates.put(sensor.identifier(), snapshot);
            // Fires once per detached sensor. Detached sensors stay in sensorLevelSubjects, so
            // every later refresh that omits them marks them detached again.
            viewModel.refreshSignal.e(TankLevelManager.class);
        }
        // The HashMap is a mutable copy, so later changes to registry.calibrations are not seen
        // here.
        viewModel.sensorConfigs = new HashMap<>(Collections.unmodifiableMap(registry.calibrations));
    }
}
