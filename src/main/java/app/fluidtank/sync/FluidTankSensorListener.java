/*
 * On each sensor snapshot, reads the shared tank sensors stored in Realm and records a reading for
 * those the snapshot covers. The query keeps SensorTankEntry rows with non-empty shareTokens,
 * narrowed further by ShareToken's active-token filter. The results are mapped to DeviceTankSensor
 * and copied into an immutable list before the loop, so iteration works on that copy. Each match
 * goes to FluidTankSyncService.recordReading, with false as the last argument.
 */
package app.fluidtank.sync;

import app.tank.sensor.SensorRegistry;
import app.tank.sensor.TankRegistry;
import app.tank.sensor.SensorTankEntry;
import app.tank.sensor.ShareToken;
import app.tank.sensor.TankSensorMapper;
import app.tank.sensor.TankSensorRepository;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import io.realm.RealmQuery;

import java.util.Iterator;

public final class FluidTankSensorListener implements SensorRegistry.SensorListener {

  public final FluidTankSyncService service;

  public FluidTankSensorListener(FluidTankSyncService service) {
    this.service = service;
  }

  @Override
  public void onSensorChanged(TankRegistry snapshot) {
    FluidTankSyncService service = this.service;
    // The service's sensorChecker is cast to TankSensorRepository to reach its Realm, so any other
    // implementation throws ClassCastException here.
    io.realm.Realm realm = ((TankSensorRepository) service.sensorChecker).realm;
    RealmQuery query = realm.where(SensorTankEntry.class);
    query.isNotEmpty("shareTokens");
    ShareToken.applyActiveFilter(query, "shareTokens.");

    // record readings of shared sensors that are part of this snapshot
    for (Iterator iterator = com.google.common.collect.FluentIterable.from(query.findAll()).transform(TankSensorMapper.INSTANCE).toList().iterator(); iterator.hasNext();) {
      DeviceTankSensor sensor = (DeviceTankSensor) iterator.next();
      // A sensor is recorded only when the snapshot holds a value for its identifier and reading
      // is enabled for it; all other sensors are skipped.
      if (snapshot.sensorValues.containsKey(sensor.identifier()) && snapshot.isReadingEnabled(sensor)) {
        service.recordReading(snapshot, sensor, false);
      }
    }
  }
}
