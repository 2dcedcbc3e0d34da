/*
 * Maps a Direction back to its name through the inverse of SettingsStore.directionsByName; a
 * Direction with no entry yields null.
 */
package app.tank.sensor;

import app.tanks.core.sensor.Direction;

public final class AuthKeyBuilder implements com.google.common.base.Function {

   public static final AuthKeyBuilder INSTANCE = new AuthKeyBuilder();


   @Override
   public final Object apply(Object value) {
      Direction direction = (Direction)value;
      return SettingsStore.directionsByName.inverse().get(direction);

   }
}
