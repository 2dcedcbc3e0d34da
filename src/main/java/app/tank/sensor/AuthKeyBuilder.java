package app.tank.sensor;

import app.tanks.core.sensor.Direction;

public final class AuthKeyBuilder implements e.g.b.a.f_2 {

   public static final AuthKeyBuilder INSTANCE = new AuthKeyBuilder();


   @Override
   public final Object apply(Object value) {
      Direction direction = (Direction)value;
      // Looks the direction up through the inverse view of SettingsStore.directionKeys, so the
      // result is the key mapped to that direction.
      e.g.b.c.b1 inverse = ((e.g.b.c.b1)SettingsStore.directionKeys).r;
      return e.g.b.c.d1.m(inverse.n, inverse.o, inverse.q, inverse.p, direction);
   }
}
