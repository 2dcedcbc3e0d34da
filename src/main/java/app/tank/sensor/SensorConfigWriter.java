/*
 * Realm transaction that copies a TankInfo's values into a stored SensorConfigEntry through the
 * repository's TankConfigHelper.copyInto; Realm calls execute inside a write transaction, which is
 * what permits changing the managed entry.
 */
package app.tank.sensor;

public final class SensorConfigWriter implements io.realm.Realm.Transaction {

   public final SensorConfigRepository repository;
   public final TankInfo config;
   public final SensorConfigEntry managedConfig;


   @Override
   public final void execute(io.realm.Realm realm) {
      this.repository.store.copyInto(this.config, this.managedConfig);
   }

   public SensorConfigWriter(SensorConfigRepository repository, TankInfo config, SensorConfigEntry managedConfig) {
      this.repository = repository;
      this.config = config;
      this.managedConfig = managedConfig;
   }
}
