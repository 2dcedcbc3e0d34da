/*
 * Realm record linking one sensor of one device to a string id, with a free-text note. id is the
 * primary key; deviceIdentifier and tankSensor name the sensor, and formatKey builds a text key
 * from a DeviceTankSensor. Realm fills the two backlink results from TankModel.fillings and
 * ShareToken.tankSensors on stored objects.
 */
package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.Locale;
import java.util.Objects;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;


public class SensorTankEntry extends io.realm.RealmObject implements k.b.s0 {
   @PrimaryKey
   public String id;
   public String deviceIdentifier;
   public int tankSensor;
   public String note;
   @LinkingObjects("fillings")
   public final io.realm.RealmResults<TankModel> related = null;
   @LinkingObjects("tankSensors")
   public final io.realm.RealmResults<ShareToken> shareTokens = null;

   public SensorTankEntry() {
      // The sensor number defaults to 1.
      this.i(1);
   }

   public SensorTankEntry(String id, String deviceIdentifier, int tankSensor, String note) {
      // id and deviceIdentifier must be non-null; note may be null.
      Objects.requireNonNull(id, "id is marked non-null but is null");
      Objects.requireNonNull(deviceIdentifier, "deviceIdentifier is marked non-null but is null");
      this.V0(id);
      this.m0(deviceIdentifier);
      this.i(tankSensor);
      this.c(note);
   }

   public static String formatKey(DeviceTankSensor sensor) {
      // Locale.ROOT keeps the number in ASCII digits whatever the device locale; for example
      // identifier "abc" and sensor 2 give "[d:abc]:[s:2]".
      return String.format(Locale.ROOT, "[d:%s]:[s:%d]", new Object[]{sensor.identifier(), Integer.valueOf(sensor.tankSensor())});
   }

   public io.realm.RealmResults getRelated() {
      // Null on an instance not stored in Realm, since the field is initialised to null.
      return this.related;
   }

   @Override
   public String N0() {
      return this.id;
   }

   @Override
   public void V0(String id) {
      this.id = id;
   }

   @Override
   public String W0() {
      return this.deviceIdentifier;
   }

   @Override
   public void m0(String deviceIdentifier) {
      this.deviceIdentifier = deviceIdentifier;
   }

   @Override
   public int m() {
      return this.tankSensor;
   }

   @Override
   public void i(int tankSensor) {
      this.tankSensor = tankSensor;
   }

   @Override
   public String d() {
      return this.note;
   }

   @Override
   public void c(String note) {
      this.note = note;
   }

   /** The tank sensor index (m), under the name the share screen matches entries by. */
   public int tankSensor() {
      return m();
   }

   /** The device identifier (W0), under the name the share screen matches entries by. */
   public String deviceIdentifier() {
      return W0();
   }

   public int getTankSensor() {
      return this.m();
   }

   public void setLabel(String label) {
      this.c(label);
   }

   /**
    * The remote tank's id, which the sharing sync stores as the entry's note when it registers the
    * sensor (SensorRegistrationTransaction).
    */
   public String getTankId() {
      return this.d();
   }
}
