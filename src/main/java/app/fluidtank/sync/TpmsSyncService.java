package app.fluidtank.sync;

import androidx.work.WorkManager;

import de.galtario.supersense.ng.services.network.RetryTpmsSensorSyncWorker;

import com.google.common.collect.Sets;

import app.alarm.tank.SensorManager;
import app.ble.discovery.TankEvents;
import app.component.Component;
import app.tank.sensor.ShareToken;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.DeviceListener;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.TirePosition;
import app.tanks.core.calibration.TireRepository;
import app.tanks.core.calibration.TireSensorInfo;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import io.realm.RealmQuery;

import lombok.NonNull;

/**
 * The TPMS twin of FluidTankSyncService. checkShareTokens() publishes the TPMS settings as the
 * remote TPMS profile while a tyre sensor is shared; the outcome goes to enabled or errorRelay, and
 * a network failure sets started and schedules RetryTpmsSensorSyncWorker. sensorsByDeviceId keeps
 * the last state of each tyre sensor; its changes are queued on operations.
 */
public final class TpmsSyncService implements Component, SensorSource {
   public final TpmsProfileSync profileSync;
   public final TpmsAuthResult tokenProvider;
   public final TankEvents connectivity;
   public final DeviceListener tokenRepository;
   public final WorkManager workManager;
   public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
   public final Map<String, TpmsSyncService.TpmsSensorData> sensorsByDeviceId = new ConcurrentHashMap<>();
   /**
    * Device ids whose update failed for want of network; SyncPublisher sends them again.
    */
   public final Set<String> pendingDeviceIds = Sets.newConcurrentHashSet();
   /**
    * Set while a settings publish failed for want of network; TankStreamSubscriber runs it again.
    */
   public volatile boolean started;
   public final Subject<TpmsSyncService.SensorOperation> operations = PublishSubject.create();
   /**
    * Each item starts one publish of the settings; the item itself is not used.
    */
   public final Subject<Object> syncEvents = PublishSubject.create();
   public final Subject<Boolean> enabled = PublishSubject.create();
   public final Subject<Throwable> errorRelay = PublishSubject.create();
   public final Subject<Boolean> activeSubject = PublishSubject.create();
   public final Subject<Throwable> failureSubject = PublishSubject.create();
   /** activeSubject under the name SyncCompleteAction signals: a send of tyre data has ended well. */
   public final Subject<Boolean> syncFinished = activeSubject;
   /** The sharing server's remote repository (TpmsRepository), which sends the tyre data. */
   public final TankRemoteService tpmsDeviceRepository;
   /** New readings of shared tyre sensors, from the SensorManager. */
   public final app.tanks.core.calibration.PositionVisitor stateListener = new TpmsStateListener(this);
   /** Position changes of shared tyre sensors, from the TireRepository. */
   public final DeviceListener.IdentifierCallback positionListener = new SensorIdSyncer(this);

   /**
    * @param remote          the sharing server's remote repository (TpmsRepository); its
    *                        sensorSource is the remote TPMS profile
    * @param tokenProvider   whether the user is signed in
    * @param connectivity    the SensorManager, for the current tyre readings
    * @param tokenRepository the TireRepository
    * @param workManager     runs RetryTpmsSensorSyncWorker
    */
   public TpmsSyncService(TankRemoteService remote, TpmsAuthResult tokenProvider, TankEvents connectivity, DeviceListener tokenRepository, WorkManager workManager) {
      this.tpmsDeviceRepository = remote;
      this.profileSync = ((TpmsRepository) remote).sensorSource;
      this.tokenProvider = tokenProvider;
      this.connectivity = connectivity;
      this.tokenRepository = tokenRepository;
      this.workManager = workManager;
   }

   @Override
   public void start() {
      // One publish after the other; each ends in enabled or errorRelay and never ends the stream.
      this.disposables.add(this.syncEvents.concatMapCompletable(trigger -> publishSettings()).subscribe());
      // The queued updates of the last 5 seconds go out together, once each per sensor and kind,
      // through SensorSyncChain (which handles its errors).
      this.disposables.add(app.radar.deeplink.RadarUtils.debounceBuffered(this.operations, 5L, TimeUnit.SECONDS)
              .flatMapSingle(window -> window.distinct(LevelSumMapper.INSTANCE).toList())
              .filter(list -> !((java.util.List) list).isEmpty())
              .concatMapCompletable(new SensorSyncChain(this)).subscribe());
      ((SensorManager) this.connectivity).tireStateListeners.add(this.stateListener);
      ((TireRepository) this.tokenRepository).listeners.add(this.positionListener);
   }

   @Override
   public void stop() {
      this.disposables.clear();
      ((SensorManager) this.connectivity).tireStateListeners.remove(this.stateListener);
      ((TireRepository) this.tokenRepository).listeners.remove(this.positionListener);
      this.sensorsByDeviceId.clear();
      this.pendingDeviceIds.clear();
   }

   /**
    * The remote profile matters only to those a tyre sensor is shared with, so the settings are
    * published only while one has a share token.
    */
   public void checkShareTokens() {
      for (TankRecord record : ((TireRepository) this.tokenRepository).findAll()) {
         if (hasShareTokens(record)) {
            this.syncEvents.onNext(record);
            return;
         }
      }
   }

   /**
    * Signed-in users only ("Authentication is required" otherwise). Errors are handled here.
    */
   public Completable publishSettings() {
      Completable authCheck = Completable.defer(() -> this.tokenProvider.isReady() ? Completable.complete() : Completable.error(new RuntimeException("Authentication is required")));
      return authCheck.andThen(this.profileSync.updateTpmsProfile())
              .doOnError(TpmsPublishFailureLogger.INSTANCE)
              .doOnComplete(TpmsSettingsPublishedLogger.INSTANCE)
              .observeOn(this.profileSync.scheduler)
              .doOnComplete(new TankEnabledRunnable(this))
              .doOnComplete(new SyncFlagReset(this))
              .doOnError(SettingsSyncErrorHandler.INSTANCE)
              .doOnError(this.errorRelay::onNext)
              .doOnError(new NetworkErrorHandler2(this))
              .onErrorComplete();
   }

   public final void scheduleSync() {
      timber.log.Timber.tag("network").i("Scheduling retry for TPMS sensors");
      androidx.work.OneTimeWorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(RetryTpmsSensorSyncWorker.class).setInitialDelay(5L, TimeUnit.SECONDS);
      androidx.work.Constraints.Builder constraintsBuilder = new androidx.work.Constraints.Builder();
      constraintsBuilder.setRequiredNetworkType(androidx.work.NetworkType.CONNECTED);
      builder.setConstraints(constraintsBuilder.build());
      // One unique work, as for the tank sensors.
      this.workManager.enqueueUniqueWork("tpms-retry", androidx.work.ExistingWorkPolicy.KEEP, builder.build());
   }

   /**
    * True while an unexpired share token holds the tyre sensor.
    */
   public boolean hasShareTokens(TankRecord device) {
      io.realm.Realm realm = ((TireRepository) this.tokenRepository).realm;
      RealmQuery query = realm.where(ShareToken.class);
      query.equalTo("entries.identifier", device.getTankIdentifier());
      ShareToken.filterExpired(query, "");
      query.limit(1L);
      return query.count() != 0L;
   }

   /**
    * Takes the sensor's current reading from the SensorManager, if it has one.
    */
   public void refreshSensor(TankRecord device, boolean force) {
      com.google.common.base.Optional<TireSensorInfo> state = ((SensorManager) this.connectivity).findTireState(device);
      if (state.isPresent()) {
         updateSensor(device, state.get(), force);
      }
   }

   /**
    * Stores the reading and queues it when it is the sensor's first, when a value differs from the
    * stored one, or when force is set.
    */
   public void updateSensor(TankRecord device, TireSensorInfo state, boolean force) {
      String deviceId = device.getTankIdentifier();
      TpmsSyncService.TpmsSensorData then = this.sensorsByDeviceId.get(deviceId);
      boolean changed = then == null || then.pressure.compareTo(state.pressure) != 0 || then.temperature.compareTo(state.temperature) != 0 || then.voltage != state.voltage;
      TirePosition position = then != null ? then.wheelPosition : positionOf(device);
      this.sensorsByDeviceId.put(deviceId, new TpmsSyncService.TpmsSensorData(device, position, state.temperature, state.pressure, state.voltage));
      if (changed || force) {
         this.operations.onNext(new TpmsSyncService.SensorOperation(deviceId, TpmsSyncService.OperationType.ValueState));
      }
   }

   /**
    * Queues the sensor's wheel position, taking the stored one into its state first.
    */
   public void emitSensorUpdate(TankRecord device) {
      String deviceId = device.getTankIdentifier();
      TpmsSyncService.TpmsSensorData then = this.sensorsByDeviceId.get(deviceId);
      if (then != null) {
         this.sensorsByDeviceId.put(deviceId, new TpmsSyncService.TpmsSensorData(then.device, positionOf(device), then.temperature, then.pressure, then.voltage));
      }
      this.operations.onNext(new TpmsSyncService.SensorOperation(deviceId, TpmsSyncService.OperationType.PositionState));
   }

   /**
    * refreshSensor under the name ForcedSyncConsumer calls.
    */
   public void sync(TankRecord device, boolean force) {
      refreshSensor(device, force);
   }

   /**
    * emitSensorUpdate under the name ForcedSyncConsumer calls.
    */
   public void finishSync(TankRecord device) {
      emitSensorUpdate(device);
   }

   public final TirePosition positionOf(TankRecord device) {
      return ((TireRepository) this.tokenRepository).getPosition(device).orNull();
   }

   public enum OperationType {
      PositionState, ValueState
   }

   /**
    * One queued update of a tyre sensor, keyed by its device id.
    */
   public static class SensorOperation {
      @NonNull
      public final String deviceId;
      @NonNull
      public final TpmsSyncService.OperationType operationType;

      public SensorOperation(@NonNull String deviceId, @NonNull TpmsSyncService.OperationType operationType) {
         this.deviceId = deviceId;
         this.operationType = operationType;
      }
   }

   /**
    * The last state of a tyre sensor; a null wheelPosition means the tyre has none.
    */
   public static class TpmsSensorData {
      @NonNull
      public final TankRecord device;
      public final TirePosition wheelPosition;
      @NonNull
      public final Temperature temperature;
      @NonNull
      public final Pressure pressure;
      public final int voltage;

      public TpmsSensorData(@NonNull TankRecord device, TirePosition wheelPosition, @NonNull Temperature temperature, @NonNull Pressure pressure, int voltage) {
         this.device = device;
         this.wheelPosition = wheelPosition;
         this.temperature = temperature;
         this.pressure = pressure;
         this.voltage = voltage;
      }
   }
}
