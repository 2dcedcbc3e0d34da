package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.radar.deeplink.RadarUtils;
import app.tank.scheduling.MainThreadExecutor;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import k.a.f0.c_2;
import k.b.g1.b_2;
import app.sensor.proxy.i_2;
import k.b.z0.n_2;

import lombok.NonNull;

/**
 * Reads and writes SensorConfigEntry rows through Realm. All listeners share one change
 * subscription, created when the first listener is added.
 */
public final class SensorConfigRepository implements TankSensorListeners {

   public final k.b.x realm;
   public final TankConfigHelper store;
   public final Collection<TankSensorListeners.Listener> listeners;
   public final k.a.x changes;
   public c_2 subscription;


   public SensorConfigRepository(@NonNull k.b.x aRealm, @NonNull TankConfigHelper aStore, @NonNull MainThreadExecutor aExecutor) {
      // Starts as an empty disposable, so subscription is never null, even before any listener
      // exists.
      this.subscription = RadarUtils.emptyDisposable();
      // Only aRealm is null-checked; aStore and aExecutor are kept as given.
      if(aRealm == null) {
         throw new NullPointerException("aRealm is marked non-null but is null");
      } else {
         this.realm = aRealm;
         this.store = aStore;
         // A copy-on-write list, so notifying listeners can iterate safely while addListener runs.
         this.listeners = new CopyOnWriteArrayList<>();
         this.changes = k.a.n0.a_2.a(aExecutor);
      }
   }

   public void addListener(TankSensorListeners.Listener listener) {
      // wasEmpty is read before the add, so only the step from zero to one listener builds the
      // query. Later listeners reuse the existing subscription.
      boolean wasEmpty = this.listeners.isEmpty();
      this.listeners.add(listener);
      // Start watching all sensor configurations once the first listener arrives.
      if(!this.listeners.isEmpty() && wasEmpty) {
         k.b.x realm = this.realm;
         realm.i();
         DescriptorOrdering ordering = new DescriptorOrdering();
         boolean isModelClass = k.b.e0.class.isAssignableFrom(SensorConfigEntry.class);
         TableQuery query = null;
         if(isModelClass) {
            Table table = realm.t.f(SensorConfigEntry.class).e_4;
            long nativeWhere = table.nativeWhere(table.m);
            query = new TableQuery(table.n, table, nativeWhere);
         }
         realm.i();
         ((k.b.z0.s.a_2)realm.o.capabilities).b("Async query cannot be created on current thread.");
         k.b.z0.w.a_2 mode = realm.o.isPartial() ? k.b.z0.w.a_2.b : k.b.z0.w.a_2.a;
         OsResults results;
         if(mode.c != null) {
            OsSharedRealm sharedRealm = realm.o;
            query.a();
            long nativeCreateResults = OsResults.nativeCreateResults(sharedRealm.getNativePtr(), query.l, ordering.k);
            results = new k.b.z0.r_2(sharedRealm, query.k, nativeCreateResults, mode);
         } else {
            OsSharedRealm sharedRealm = realm.o;
            query.a();
            long nativeCreateResults = OsResults.nativeCreateResults(sharedRealm.getNativePtr(), query.l, ordering.k);
            results = new OsResults(sharedRealm, query.k, nativeCreateResults);
         }
         k.b.j0 allEntries = new k.b.j0<>(realm, results, SensorConfigEntry.class);
         k.b.a_2 resultsRealm = allEntries.j;
         k.a.h_2 flowable;
         if(resultsRealm instanceof k.b.x) {
            k.b.g1.f_2 factory = resultsRealm.m.c();
            k.b.a_2 typedRealm = (k.b.x)allEntries.j;
            k.b.g1.c_2 rxFactory = (k.b.g1.c_2)factory;
            k.b.b0 configuration = typedRealm.m;
            k.b.g1.d_2 source = new k.b.g1.d_2(rxFactory, configuration, allEntries);
            flowable = new k.a.j0.e.b.c_2<>(source, 5);
         } else {
            if(!(resultsRealm instanceof k.b.h_2)) {
               throw new UnsupportedOperationException(String.valueOf(allEntries.j.getClass()) + " does not support RxJava2.");
            }

            k.b.a_2 dynamicRealm = (k.b.h_2)resultsRealm;
            k.b.g1.c_2 rxFactory = (k.b.g1.c_2)resultsRealm.m.c();
            k.b.b0 configuration = dynamicRealm.m;
            k.b.g1.e_2 source = new k.b.g1.e_2(rxFactory, configuration, allEntries);
            flowable = new k.a.j0.e.b.c_2<>(source, 5);
         }

         // Every emission becomes true, so listeners learn only that some configuration changed,
         // not which one.
         k.a.h_2 changed = flowable.k(1L).h(AlwaysTrueMapper.INSTANCE);
         TimeUnit unit = TimeUnit.MILLISECONDS;
         k.a.x scheduler = k.a.n0.a_2.b;
         Objects.requireNonNull(unit, "unit is null");
         Objects.requireNonNull(scheduler, "scheduler is null");
         // Change events pass through a 500 ms time window before ListenerNotifier sees them.
         this.subscription = new k.a.j0.e.b.k0<>(changed, 500L, unit, scheduler, false).i(this.changes).m(new ListenerNotifier(this), k.a.j0.b.a_2.e_4, k.a.j0.b.a_2.c, k.a.j0.e.b.o_2.INSTANCE);
      }

   }

   /**
    * An entry that is not managed is replaced by the stored row with the same deviceName and
    * deviceSensor, so only stored rows are observed.
    */
   public k.a.h_2<TankInfo> observe(TankInfo config) {
      SensorConfigEntry entry = e.k.a.e_2.u(config, SensorConfigEntry.class);
      if(entry != null && !(entry instanceof n_2)) {
         k.b.x realm = this.realm;
         realm.i();
         RealmQuery query = new RealmQuery<>(realm, SensorConfigEntry.class);
         query.g("deviceName", entry.F0());
         query.e("deviceSensor", entry.m());
         entry = (SensorConfigEntry)query.i();
      }

      // A null entry is rejected here, and that includes the case where no stored row matched.
      if(entry == null) {
         throw new IllegalArgumentException("Unsupported configuration: " + config);
      } else if(!(entry instanceof n_2)) {
         throw new IllegalArgumentException("Cannot create Observables from unmanaged RealmObjects");
      } else {
         k.b.a_2 objectRealm = ((n_2)entry).D0().f;
         k.a.h_2 flowable;
         if(objectRealm instanceof k.b.x) {
            k.b.g1.f_2 factory = objectRealm.m.c();
            k.b.a_2 typedRealm = (k.b.x)objectRealm;
            k.b.g1.c_2 rxFactory = (k.b.g1.c_2)factory;
            k.b.b0 configuration = typedRealm.m;
            k.b.g1.a_2 source = new k.b.g1.a_2(rxFactory, configuration, entry);
            flowable = new k.a.j0.e.b.c_2<>(source, 5);
         } else {
            if(!(objectRealm instanceof k.b.h_2)) {
               throw new UnsupportedOperationException(String.valueOf(objectRealm.getClass()) + " does not support RxJava. See https://realm.io/docs/java/latest/#rxjava for more details.");
            }

            k.b.a_2 dynamicRealm = (k.b.h_2)objectRealm;
            i_2 dynamicObject = (i_2)(Object)entry;
            k.b.g1.c_2 rxFactory = (k.b.g1.c_2)objectRealm.m.c();
            k.b.b0 configuration = dynamicRealm.m;
            b_2 source = new b_2(rxFactory, configuration, dynamicObject);
            flowable = new k.a.j0.e.b.c_2<>(source, 5);
         }

         return flowable.h(RealmObjectCaster.INSTANCE);
      }
   }

   /**
    * Opens a transaction, stores the entry with c0 and returns c0's result. On error the
    * transaction is cancelled if still open, and the error is rethrown wrapped in
    * RuntimeException.
    */
   public final SensorConfigEntry save(SensorConfigEntry sensorConfigEntry) {
      k.b.a_2 baseRealm = this.realm;
      baseRealm.i();
      baseRealm.o.beginTransaction();
      SensorConfigEntry saved;
      try {
         saved = this.realm.c0(sensorConfigEntry);
      } catch (Throwable error) {
         try {
            if(this.realm.Y()) {
               k.b.a_2 transactionRealm = this.realm;
               transactionRealm.i();
               transactionRealm.o.cancelTransaction();
            }

            throw new RuntimeException("Failed to write new configuration", error);
         } finally {
            if(this.realm.Y()) {
               this.realm.K();
            }
         }
      }

      if(this.realm.Y()) {
         this.realm.K();
      }

      return saved;
   }

   /**
    * Matches on deviceName and tankSensor. getOrCreateSensor treats a null result as no match.
    */
   public final SensorConfigEntry findSensor(DeviceTankSensor sensor) {
      k.b.x realm = this.realm;
      realm.i();
      RealmQuery query = new RealmQuery<>(realm, SensorConfigEntry.class);
      query.g("deviceName", sensor.deviceName());
      query.e("deviceSensor", sensor.tankSensor());
      return (SensorConfigEntry)query.i();
   }

   /**
    * A missing entry is only built in memory with defaults for its tank type; it is not stored
    * here, because obtainSensor does that.
    */
   public final SensorConfigEntry getOrCreateSensor(DeviceTankSensor sensor) {
      SensorConfigEntry entry = this.findSensor(sensor);
      if(entry == null) {
         String deviceName = sensor.deviceName();
         int deviceSensor = sensor.tankSensor();
         // Checked before the entry is built, so a null name creates nothing.
         Objects.requireNonNull(deviceName, "aDeviceName is marked non-null but is null");

         entry = new SensorConfigEntry();
         entry.deviceName = deviceName;
         entry.deviceSensor = deviceSensor;
         TankConfigHelper store = this.store;
         int sensorIndex = sensor.tankSensor();
         TankType tankType;
         // Sensor 1 is Water, 2 is Gray, and 3 and 4 are Black. Any other index throws before
         // defaults are applied.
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

         store.applyDefaults(entry, tankType);
      }

      return entry;
   }

   /**
    * A managed entry is returned as found. A new one is saved first, so later calls for the same
    * sensor find the stored row.
    */
   public TankInfo obtainSensor(DeviceTankSensor sensor) {
      SensorConfigEntry entry = this.getOrCreateSensor(sensor);
      return entry instanceof n_2 ? entry : this.save(entry);
   }
}
