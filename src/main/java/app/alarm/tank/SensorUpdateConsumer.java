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

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Handles each registry refresh. It builds a subject and stream once per newly seen sensor, pushes
 * the current level, and marks sensors missing from the refresh as detached.
 */
public final class SensorUpdateConsumer implements io.reactivex.functions.Consumer<TankRegistry> {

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

            Subject<Integer> sensorHistorySubject = viewModel.sensorLevelSubjects.get(sensor);
            // Only runs the first time a sensor appears. Known sensors just receive the new level
            // below.
            if (sensorHistorySubject == null) {
                sensorHistorySubject = PublishSubject.create();
                viewModel.sensorLevelSubjects.put(sensor, sensorHistorySubject);

                timber.log.Timber.tag("reactive").d("Update sensor reaction subscription: %s", sensor);
                viewModel.cancelSensorSubscription(sensor);

                // Build the sensor's stream on the subscription scheduler.
                final Flowable source = Flowable.defer(new SensorCallable(viewModel.tankStore, sensor));
                Objects.requireNonNull(viewModel.subscriptionScheduler, "scheduler is null");
                final Flowable subscribed = source.subscribeOn(viewModel.subscriptionScheduler);
                Objects.requireNonNull(viewModel.subscriptionScheduler, "scheduler is null");
                final Flowable levelFlowable = subscribed.unsubscribeOn(viewModel.subscriptionScheduler)
                        .map(info -> ((TankInfo) info).getId())
                        .observeOn(viewModel.observeScheduler);

                // Switch to the stream mapped from the latest value; a scalar source is mapped directly.
                final LevelSubscriber mapper = new LevelSubscriber(viewModel, sensor);
                final Flowable switched = levelFlowable.switchMap(mapper, Flowable.bufferSize());
                final io.reactivex.disposables.Disposable subscription = switched
                        .observeOn(viewModel.observeScheduler)
                        .subscribe(new SensorLevelConsumer(viewModel, sensor));
                final CompositeDisposable newSubscriptions = new CompositeDisposable();
                // Keeps one container per sensor. If one is already stored, the subscription goes
                // there and the fresh container is dropped.
                final CompositeDisposable previousSubscription = viewModel.sensorSubscriptions.putIfAbsent(sensor, newSubscriptions);
                if (previousSubscription != null) {
                    previousSubscription.add(subscription);
                } else {
                    newSubscriptions.add(subscription);
                }
                // Runs once when the stream is created, before the subject gets its first level
                // below.
                viewModel.updateSensorLevel(sensor, level);
            }
            // Runs on every refresh, including the one that created the subject.
            sensorHistorySubject.onNext(level);

            // The sensor is part of this refresh event, so it is still visible.
            invisible.remove(sensor);
        }

        // Mark all sensors that were active before, but are not included in
        // this current refresh event, as detached (level 9999):
        for (final DeviceTankSensor sensor : invisible) {
            timber.log.Timber.tag("reactive").d("Update sensor=%s level=<detached>", sensor);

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
            viewModel.refreshSignal.onNext(TankLevelManager.class);
        }
        // The HashMap is a mutable copy, so later changes to registry.calibrations are not seen
        // here.
        viewModel.sensorConfigs = new HashMap<>(Collections.unmodifiableMap(registry.calibrations));
    }
}
