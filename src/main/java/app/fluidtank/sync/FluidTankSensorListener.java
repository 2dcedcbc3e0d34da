package app.fluidtank.sync;

import app.tank.sensor.SensorRegistry;
import app.main.core.tank.sensor.SensorSnapshot;
import app.tank.sensor.SensorTankEntry;
import app.tank.sensor.ShareToken;
import app.tank.sensor.TankSensorMapper;
import app.tank.sensor.TankSensorRepository;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import io.realm.RealmQuery;

import java.util.Iterator;

/**
 * Records readings for tank sensors that have active share tokens whenever a snapshot arrives.
 */
public final class FluidTankSensorListener implements SensorRegistry.SensorListener {

  public final FluidTankSyncService service;

  public FluidTankSensorListener(FluidTankSyncService service) {
    this.service = service;
  }

  @Override
  public void onSensorChanged(SensorSnapshot snapshot) {
    FluidTankSyncService service = this.service;
    k.b.x realm = ((TankSensorRepository) service.sensorRepository).realm;
    realm.i();
    RealmQuery query = new RealmQuery<>(realm, SensorTankEntry.class);
    query.k("shareTokens");
    // The prefix ends with a dot so the filter's field names join onto the shareTokens link path.
    ShareToken.applyActiveFilter(query, "shareTokens.");

    // record readings of shared sensors that are part of this snapshot
    for (Iterator iterator = e.g.b.c.r_2.k(query.h()).t(TankSensorMapper.INSTANCE).p().iterator(); iterator.hasNext();) {
      DeviceTankSensor sensor = (DeviceTankSensor) iterator.next();
      // Both checks are needed: a shared sensor can be absent from this snapshot or have reading
      // disabled.
      if (snapshot.sensorValues.containsKey(sensor.identifier()) && snapshot.isReadingEnabled(sensor)) {
        service.recordReading(snapshot, sensor, false);
      }
    }
  }
}
