/*
 * Keeps tank sensor configurations in a Realm and tells registered listeners when any of them
 * changes. getOrCreateSensor finds the entry for a device name and sensor number or builds an
 * unstored default one, save copies an entry into the Realm inside a transaction, and obtainSensor
 * combines the two so the caller gets a stored entry. observe streams updates of one stored entry.
 * The first addListener starts a single query subscription whose throttled change signals reach
 * ChangeNotifier on the scheduler built from the main-thread executor, and monitor.stop() disposes
 * it.
 */
package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.radar.deeplink.RadarUtils;
import app.tank.scheduling.MainThreadExecutor;

import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import app.utils.AppUtils;

import lombok.NonNull;

public final class SensorConfigRepository implements TankSensorListeners, DefaultSensorConfigRepository,
      app.client.core.tanks.data.TankSensorRepository, app.common.core.domain.data.TankSensorRepository {

   public final io.realm.Realm realm;
   public final TankConfigHelper store;
   /** The same helper, under the name the home screen's import reads. */
   public final TankConfigHelper configMapper;
   public final Collection<TankSensorListeners.Listener> listeners;
   public final io.reactivex.Scheduler changes;
   public Disposable subscription;
   /** Stops the change subscription, under the name the screens call (monitor.stop()). */
   public final Monitor monitor = new Monitor();


   public SensorConfigRepository(@NonNull io.realm.Realm aRealm, @NonNull TankConfigHelper aStore, @NonNull MainThreadExecutor aExecutor) {
      // Starts as an empty disposable so monitor.stop() has something to dispose before any
      // listener is added.
      this.subscription = RadarUtils.emptyDisposable();
      if(aRealm == null) {
         throw new NullPointerException("aRealm is marked non-null but is null");
      } else {
         this.realm = aRealm;
         this.store = aStore;
         this.configMapper = this.store;
         // Copy-on-write so the list can be iterated while listeners are being added.
         this.listeners = new CopyOnWriteArrayList<>();
         this.changes = io.reactivex.schedulers.Schedulers.from(aExecutor);
      }
   }

   public void addListener(TankSensorListeners.Listener listener) {
      // Read before adding, so only the step from no listeners to one starts the subscription;
      // later listeners share it.
      boolean wasEmpty = this.listeners.isEmpty();
      this.listeners.add(listener);
      // Start watching all sensor configurations once the first listener arrives.
      if(!this.listeners.isEmpty() && wasEmpty) {
         io.reactivex.Flowable flowable = this.realm.where(SensorConfigEntry.class).findAllAsync().asFlowable();

         // The async query's flowable first emits the initial results, which skip(1) drops so only
         // later changes become signals.
         io.reactivex.Flowable changed = flowable.skip(1L).map(AlwaysTrueMapper.INSTANCE);
         // With throttleLatest, signals at 0, 100 and 300 ms give one delivery at once and one at
         // 500 ms carrying the latest; emitLast false drops a pending signal when the stream
         // completes.
         TimeUnit unit = TimeUnit.MILLISECONDS;
         io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
         Objects.requireNonNull(unit, "unit is null");
         Objects.requireNonNull(scheduler, "scheduler is null");
         // Change events pass through a 500 ms time window before ChangeNotifier sees them.
         this.subscription = changed.throttleLatest(500L, unit, scheduler, false).observeOn(this.changes).subscribe(new ChangeNotifier(this));
      }

   }

   public io.reactivex.Flowable<TankInfo> observe(TankInfo config) {
      SensorConfigEntry entry = AppUtils.castOrNull(config, SensorConfigEntry.class);
      // An unstored entry is swapped for the stored one with the same deviceName and deviceSensor,
      // which is null when none exists.
      if(entry != null && !RealmObject.isManaged(entry)) {
         RealmQuery query = this.realm.where(SensorConfigEntry.class);
         query.equalTo("deviceName", entry.F0());
         query.equalTo("deviceSensor", entry.m());
         entry = (SensorConfigEntry)query.findFirst();
      }

      if(entry == null) {
         throw new IllegalArgumentException("Unsupported configuration: " + config);
      } else if(!RealmObject.isManaged(entry)) {
         throw new IllegalArgumentException("Cannot create Observables from unmanaged RealmObjects");
      } else {
         io.reactivex.Flowable flowable = entry.asFlowable();

         // Each emission of the entry's flowable is passed through RealmObjectCaster.
         return flowable.map(RealmObjectCaster.INSTANCE);
      }
   }

   public final SensorConfigEntry save(SensorConfigEntry sensorConfigEntry) {
      // Returns the managed copy made by copyToRealm; the argument itself stays unmanaged.
      this.realm.beginTransaction();
      SensorConfigEntry saved;
      try {
         saved = this.realm.copyToRealm(sensorConfigEntry);
      } catch (Throwable error) {
         try {
            if(this.realm.isInTransaction()) {
               // On failure the write is cancelled before rethrowing, so the finally block finds
               // no open transaction and commits nothing.
               this.realm.cancelTransaction();
            }

            throw new RuntimeException("Failed to write new configuration", error);
         } finally {
            if(this.realm.isInTransaction()) {
               this.realm.commitTransaction();
            }
         }
      }

      if(this.realm.isInTransaction()) {
         this.realm.commitTransaction();
      }

      return saved;
   }

   public final SensorConfigEntry findSensor(DeviceTankSensor sensor) {
      RealmQuery query = this.realm.where(SensorConfigEntry.class);
      query.equalTo("deviceName", sensor.deviceName());
      query.equalTo("deviceSensor", sensor.tankSensor());
      return (SensorConfigEntry)query.findFirst();
   }

   /** Same as getOrCreateSensor, under the name the home screen's import calls. */
   public final SensorConfigEntry find(DeviceTankSensor sensor) {
      return getOrCreateSensor(sensor);
   }

   /** Same as save, under the name the home screen's import calls. */
   public final SensorConfigEntry onConfigUpdated(SensorConfigEntry entry) {
      return save(entry);
   }

   public final SensorConfigEntry getOrCreateSensor(DeviceTankSensor sensor) {
      SensorConfigEntry entry = this.findSensor(sensor);
      if(entry == null) {
         String deviceName = sensor.deviceName();
         int deviceSensor = sensor.tankSensor();
         Objects.requireNonNull(deviceName, "aDeviceName is marked non-null but is null");

         entry = new SensorConfigEntry();
         entry.deviceName = deviceName;
         entry.deviceSensor = deviceSensor;
         TankConfigHelper store = this.store;
         int sensorIndex = sensor.tankSensor();
         TankType tankType;
         // Sensor numbers pick the default tank type: 1 is Water, 2 Gray, 3 and 4 Black; a 5, for
         // example, throws IndexOutOfBoundsException and no entry is returned.
         switch(sensorIndex) {
         case 1:
            tankType = TankType.Water;
            break;
         case 2:
            tankType = TankType.Gray;
            break;
         case 3:
         case 4:
            tankType = TankType.Black;
            break;
         default:
            throw new IndexOutOfBoundsException("Unsupported sensor:" + sensorIndex);
         }

         // The new entry is not saved here; callers that need it stored go through obtainSensor or
         // save.
         store.applyDefaults(entry, tankType);
      }

      return entry;
   }

   public TankInfo obtainSensor(DeviceTankSensor sensor) {
      SensorConfigEntry entry = this.getOrCreateSensor(sensor);
      // Saves only entries that were just built, so an existing one is returned without a write.
      return RealmObject.isManaged(entry) ? entry : this.save(entry);
   }

   /** Same as obtainSensor, under the name the notification receiver calls. */
   public TankInfo findConfig(DeviceTankSensor sensor) {
      return obtainSensor(sensor);
   }

   /**
    * A view of subscription: stop() disposes whichever subscription is current.
    */
   public final class Monitor {
      public void stop() {
         subscription.dispose();
      }
   }
}
