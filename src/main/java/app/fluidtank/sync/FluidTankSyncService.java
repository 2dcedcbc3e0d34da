/*
 * Collects fluid tank sensor readings and keeps the last published reading per sensor. It
 * publishes a new reading only when the level or temperature moves by at least 20, or when a sync
 * is forced. start subscribes two pipelines: published readings flow through a 5-second debounce
 * into TpmsProfileSyncFunction and SyncPipeline, and queued sensors are grouped and handed to
 * TimeoutSensorFilter. stop disposes both pipelines, removes the listeners and clears all
 * per-sensor state, so the next start begins from empty baselines. scheduleRetry enqueues a unique
 * WorkManager retry job.
 */
package app.fluidtank.sync;

import androidx.work.WorkManager;

import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.services.network.RetryFluidTankSensorSyncWorker;

import com.google.common.collect.Sets;

import app.alarm.tank.SensorManager;
import app.ble.discovery.TankEvents;
import app.component.Component;
import app.radar.deeplink.RadarUtils;
import app.tank.sensor.CachePolicy;
import app.tank.sensor.LevelSnapshotCopy;
import app.tank.sensor.SensorRegistry;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankRegistry;
import app.tank.sensor.TankSelectorTag;
import app.tank.sensor.TankSensorRepository;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.subjects.Subject;

import lombok.NonNull;

public final class FluidTankSyncService implements Component, Lifecycle {
   public final SyncHost host;
   public final TankEvents connectivity;
   public final TankSelectorTag sensorChecker;
   public final SensorRegistry deviceEvents;
   public final WorkManager workManager;
   /**
    * Registered with deviceEvents in start and removed again in stop.
    */
   public final SensorRegistry.SensorListener deviceListener = new DeviceListenerAdapter(this);
   /**
    * Holds both pipeline subscriptions. clear disposes them but leaves the container usable for
    * the next start.
    */
   public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
   /**
    * Baseline for the change threshold. Entries are dropped when a fluid tank connects and all are
    * cleared by stop, so the next reading after either is always published.
    */
   public final Map<DeviceTankSensor, FluidTankSyncService.TankSensorData> lastReadings = new ConcurrentHashMap<>();
   /**
    * Receives every reading that recordReading decides to publish.
    */
   public final Subject<FluidTankSyncService.TankSensorData> readingSubject = io.reactivex.subjects.PublishSubject.create();
   /**
    * Carries sensors accepted by queueSensor. start groups them per key for TimeoutSensorFilter.
    */
   public final Subject<DeviceTankSensor> sensorSubject = io.reactivex.subjects.PublishSubject.create();
   /** sensorSubject (a tank configuration to send), under the name the share screen's forced sync uses. */
   public final Subject<DeviceTankSensor> syncEvents = sensorSubject;
   /** sensorChecker, under the name the share screen's forced sync reads. */
   public final TankSelectorTag tankSensorRepository;
   /** deviceEvents, under the name the share screen's forced sync reads. */
   public final SensorRegistry source;
   /**
    * Sensors that TankSyncSubscriber forces a reading for. Like retrySensors, this set is cleared
    * by stop and per tank when that tank connects.
    */
   public final Set<DeviceTankSensor> pendingSensors;
   public final Set<DeviceTankSensor> retrySensors;
   /**
    * TankSyncSubscriber listens for the first value on this subject and on errorSubject.
    */
   public final Subject<Boolean> enabledSubject;
   public final Subject<Throwable> errorSubject;
   public final Subject<Boolean> activeSubject;
   public final Subject<Throwable> failureSubject;
   public final TankEvents.TankEventListener tankListener;

   /**
    * Enqueues one RetryFluidTankSensorSyncWorker run, delayed 5 seconds and waiting for a
    * connected network. The unique name "tank-retry" with KEEP ignores a new call while such a job
    * is still pending, so repeated failures do not stack retries.
    */
   public final void scheduleRetry() {
      timber.log.Timber.tag("network").i("Scheduling retry for tank sensors");
      androidx.work.OneTimeWorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(RetryFluidTankSensorSyncWorker.class).setInitialDelay(5L, TimeUnit.SECONDS);
      androidx.work.Constraints.Builder constraintsBuilder = new androidx.work.Constraints.Builder();
      constraintsBuilder.setRequiredNetworkType(androidx.work.NetworkType.CONNECTED);
      androidx.work.Constraints constraints = constraintsBuilder.build();
      builder.setConstraints(constraints);
      androidx.work.OneTimeWorkRequest request = builder.build();
      this.workManager.enqueueUniqueWork("tank-retry", androidx.work.ExistingWorkPolicy.KEEP, request);
   }

   /**
    * Sensors without share tokens are dropped, so only shared tanks enter the pending-sensor
    * pipeline.
    */
   public void queueSensor(DeviceTankSensor sensor) {
      if (!((TankSensorRepository)this.sensorChecker).hasShareTokens(sensor)) {
         return;
      }
      this.sensorSubject.onNext(sensor);
   }

   public final void sync(TankRegistry lookup, DeviceTankSensor sensor, boolean force) {
      recordReading(lookup, sensor, force);
   }

   /**
    * Builds the current reading from the registry: the level comes from getLevel, and the
    * temperature comes from the sensor's calibration entry when one exists. A builder is made only
    * when something is to be published. A null builder means the change was too small, and then
    * nothing is stored or emitted.
    */
   public final void recordReading(TankRegistry lookup, DeviceTankSensor sensor, boolean force) {
      int water = lookup.getLevel(sensor);
      CachePolicy calibration = (LevelSnapshotCopy)lookup.calibrations.get(sensor.identifier());
      com.google.common.base.Optional temp;
      // Without a calibration entry, temperature is left out of the comparison and the previous
      // temperature is carried over unchanged.
      if (calibration == null) {
         temp = com.google.common.base.Optional.absent();
      } else {
         temp = com.google.common.base.Optional.of(calibration.thresholdFor(sensor.tankSensor()));
      }

      FluidTankSyncService.TankSensorData then = this.lastReadings.get(sensor);
      FluidTankSyncService.TankSensorData.TankSensorDataBuilder builder;
      if (then != null) {
         // Example: last level 50 and now 65 differ by 15, below 20, so without force the level
         // alone publishes nothing. Now 71 differs by 21 and publishes.
         boolean waterDiff = Math.abs(then.levelValue - water) >= 20;
         if (!waterDiff && !force) {
            builder = null;
         } else {
            // toBuilder copies the previous reading, so any field not updated below keeps its old
            // value.
            builder = then.toBuilder();
            builder = builder.setLevel(water);
         }

         if (temp.isPresent()) {
            Integer tempNow = (Integer)temp.get();
            Integer tempThen = then.temperatureValue;
            // Two nulls count as unchanged, and one null with one value counts as changed. Two
            // values count as changed when they are 20 or more apart: 30 then 52 changes, 30 then
            // 49 does not.
            boolean tempDiff = !(tempNow == null && tempThen == null || tempNow != null && tempThen != null && Math.abs(tempNow - tempThen) < 20);
            if (tempDiff || force) {
               // A temperature change alone still publishes, reusing the previous level.
               if (builder == null) {
                  builder = then.toBuilder();
               }

               builder.temperatureValue = (Integer)temp.get();
            }
         }
      } else {
         // The first reading for a sensor is always published, whatever force says.
         builder = new FluidTankSyncService.TankSensorData.TankSensorDataBuilder().setLevel(water);
         builder.sensor = sensor;
         if (temp.isPresent()) {
            builder.temperatureValue = (Integer)temp.get();
         }
      }

      if (builder != null) {
         // Every builder made in this method has its level set, so the 0 fallback applies only to
         // builders made elsewhere.
         int level = builder.hasLevel ? builder.levelValue : 0;
         FluidTankSyncService.TankSensorData data = new FluidTankSyncService.TankSensorData(builder.sensor, level, builder.temperatureValue);
         // The reading is stored before it is emitted, so the next comparison uses it even if
         // sending it fails downstream.
         this.lastReadings.put(sensor, data);
         this.readingSubject.onNext(data);
      }

   }

   @Override
   public void start() {
      ((SensorManager)this.connectivity).listeners.add(this.tankListener);
      this.deviceEvents.addListener(this.deviceListener);
      // Readings pass through RadarUtils.debounceBuffered with a 5-second window, then
      // TpmsProfileSyncFunction. NonEmptyListFilter drops empty results, and concatMapCompletable
      // starts each SyncPipeline completable only after the previous one finishes.
      io.reactivex.Completable readingPipeline = RadarUtils.debounceBuffered(this.readingSubject, 5L, TimeUnit.SECONDS).flatMapSingle(new TpmsProfileSyncFunction(this)).filter(NonEmptyListFilter.INSTANCE).concatMapCompletable(new SyncPipeline(this));
      this.disposables.add(readingPipeline.subscribe());
      // Sensors are grouped by the key DeviceTankSensorCaster returns. Each group's stream goes to
      // TimeoutSensorFilter, and flatMapCompletable runs all groups side by side.
      io.reactivex.Completable pendingEvents = this.sensorSubject.groupBy(DeviceTankSensorCaster.INSTANCE).flatMapCompletable(new TimeoutSensorFilter(this));
      this.disposables.add(pendingEvents.subscribe());
   }

   @Override
   public void stop() {
      // The pipelines are disposed first, so they stop before the state they read is cleared.
      this.disposables.clear();
      ((SensorManager)this.connectivity).listeners.remove(this.tankListener);
      this.deviceEvents.removeListener(this.deviceListener);
      this.lastReadings.clear();
      this.pendingSensors.clear();
      this.retrySensors.clear();
   }

   /**
    * All subjects are PublishSubjects, so values sent while nothing is subscribed are lost.
    */
   public FluidTankSyncService(SyncHost host, TankEvents connectivity, TankSelectorTag sensorChecker, SensorRegistry deviceEvents, WorkManager workManager) {
      this.host = host;
      this.connectivity = connectivity;
      this.sensorChecker = sensorChecker;
      this.deviceEvents = deviceEvents;
      this.workManager = workManager;
      this.tankSensorRepository = sensorChecker;
      this.source = deviceEvents;
      this.pendingSensors = Sets.newConcurrentHashSet();
      this.retrySensors = Sets.newConcurrentHashSet();
      this.enabledSubject = io.reactivex.subjects.PublishSubject.create();
      this.errorSubject = io.reactivex.subjects.PublishSubject.create();
      this.activeSubject = io.reactivex.subjects.PublishSubject.create();
      this.failureSubject = io.reactivex.subjects.PublishSubject.create();
      // When a fluid tank connects, all stored state is dropped for sensors that
      // DeviceTankSensor.ofIdentifier matches with that tank's identifier, so their next readings
      // publish as new.
      this.tankListener = new TankEvents.TankEventsAdapter() {
         @Override
         public void onConnected(TankRecord tank) {
            if (tank.getTankType() != SensorType.FluidTank) {
               return;
            }
            // The matches are copied into a set first, so the loop removes entries from
            // lastReadings without walking its live key set.
            Iterator iterator = com.google.common.collect.FluentIterable.from(FluidTankSyncService.this.lastReadings.keySet()).filter(DeviceTankSensor.ofIdentifier(tank.getTankIdentifier())).toSet().iterator();

            while(iterator.hasNext()) {
               DeviceTankSensor sensor = (DeviceTankSensor)iterator.next();
               FluidTankSyncService.this.lastReadings.remove(sensor);
               FluidTankSyncService.this.pendingSensors.remove(sensor);
               FluidTankSyncService.this.retrySensors.remove(sensor);
            }
         }
      };
   }

   /**
    * Immutable reading of one sensor: a level and a temperature that may be null.
    */
   public static class TankSensorData {
      @NonNull
      public final DeviceTankSensor sensor;
      public final int levelValue;
      public final Integer temperatureValue;

      public FluidTankSyncService.TankSensorData.TankSensorDataBuilder toBuilder() {
         FluidTankSyncService.TankSensorData.TankSensorDataBuilder builder = new FluidTankSyncService.TankSensorData.TankSensorDataBuilder();
         DeviceTankSensor sensor = this.sensor;
         Objects.requireNonNull(sensor, "sensor is marked non-null but is null");
         builder.sensor = sensor;
         builder = builder.setLevel(this.levelValue);
         builder.temperatureValue = this.temperatureValue;
         return builder;
      }

      /**
       * Only level and temperature are compared. The sensor is not, so equal values from two
       * sensors compare equal.
       */
      @Override
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof FluidTankSyncService.TankSensorData)) {
            return false;
         } else {
            FluidTankSyncService.TankSensorData other = (FluidTankSyncService.TankSensorData)o;
            Objects.requireNonNull(other);
            boolean equal = true;
            equal = equal & this.levelValue == other.levelValue;
            Object ownTemperature = this.temperatureValue;
            Integer otherTemperature = other.temperatureValue;
            int mismatch;
            if (ownTemperature == null) {
               mismatch = otherTemperature == null ? 0 : 1;
            } else {
               mismatch = ownTemperature.equals(otherTemperature) ? 0 : 1;
            }

            equal &= mismatch == 0;
            return equal;
         }
      }

      /**
       * Consistent with equals: it hashes level and temperature with multiplier 59 and uses 43 for
       * a null temperature. Level 10 with no temperature gives (1*59+10)*59+43 = 4114.
       */
      @Override
      public int hashCode() {
         int result = 1;
         result = result * 59 + this.levelValue;
         Integer temperature = this.temperatureValue;
         result = result * 59 + (temperature == null ? 43 : temperature.hashCode());
         return result;
      }

      public TankSensorData(DeviceTankSensor sensor, int levelValue, Integer temperatureValue) {
         Objects.requireNonNull(sensor, "sensor is marked non-null but is null");
         this.sensor = sensor;
         this.levelValue = levelValue;
         this.temperatureValue = temperatureValue;
      }

      public static class TankSensorDataBuilder {
         public DeviceTankSensor sensor;
         /**
          * Records whether setLevel ran, since an int level of 0 cannot show that by itself.
          */
         public boolean hasLevel;
         public int levelValue;
         public Integer temperatureValue;

         public FluidTankSyncService.TankSensorData.TankSensorDataBuilder setLevel(int levelValue) {
            this.levelValue = levelValue;
            this.hasLevel = true;
            return this;
         }

         @Override
         public String toString() {
            return "FluidTankSyncService.TankSensorData.TankSensorDataBuilder(sensor=" + this.sensor + ", levelValue$value=" + this.levelValue + ", temperatureValue=" + this.temperatureValue + ")";
         }
      }
   }
}
